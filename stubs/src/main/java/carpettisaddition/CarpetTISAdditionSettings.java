// Stand-in for Carpet TIS Addition's rule settings; the game's "carpet" line switches a rule.
package carpettisaddition;

public class CarpetTISAdditionSettings {
    public static boolean hopperNoItemCost = false;
}
