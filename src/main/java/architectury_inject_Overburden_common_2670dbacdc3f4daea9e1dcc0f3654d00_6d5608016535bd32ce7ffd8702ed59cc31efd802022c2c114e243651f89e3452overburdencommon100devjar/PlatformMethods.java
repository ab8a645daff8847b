/*
 * Reports the current platform target as the fixed string "neoforge" through a single static
 * method.
 */
package architectury_inject_Overburden_common_2670dbacdc3f4daea9e1dcc0f3654d00_6d5608016535bd32ce7ffd8702ed59cc31efd802022c2c114e243651f89e3452overburdencommon100devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
