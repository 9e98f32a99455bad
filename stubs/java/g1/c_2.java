/*
 * Stand-in for the face verification SDK's result, under the name the code calls.
 */
package g1;

public class c_2 {
    private final boolean success;
    private final b_2 error;

    public c_2(boolean success, b_2 error) {
        this.success = success;
        this.error = error;
    }

    public boolean c() {
        return success;
    }

    public b_2 a() {
        return error;
    }
}
