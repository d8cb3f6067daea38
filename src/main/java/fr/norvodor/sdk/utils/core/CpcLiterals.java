/*
 * Converts between boolean and the int encoding CpcDefinitions.TRUE and FALSE define.
 */
package fr.norvodor.sdk.utils.core;

public class CpcLiterals {

    public static int btoi(boolean b) {
        return b ? CpcDefinitions.TRUE : CpcDefinitions.FALSE;
    }

    public static boolean itob(int i) {
        return i == CpcDefinitions.TRUE;
    }
}
