// Stand-in for Fabric Loader's launch: a java agent that applies the mixin configs of the mods on the class path.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
    private static final List<String> SKIPPED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/", "com/google/", "net/fabricmc/loader/");

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        FabricLoader.getInstance().getMixinConfigs().forEach(Mixins::addConfiguration);
        // The game is a client with its integrated server, so "client" mixins apply too.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || name == null || SKIPPED.stream().anyMatch(name::startsWith)) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    return MixinService.transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unmixed: fail the load instead.
                    t.printStackTrace();
                    return new byte[0];
                }
            }
        });
    }
}
