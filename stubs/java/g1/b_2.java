/*
 * Stand-in for the face verification SDK's error, under the name the code calls.
 */
package g1;

public class b_2 {
    private final String code;
    private final String description;
    private final String reason;

    public b_2(String code, String description, String reason) {
        this.code = code;
        this.description = description;
        this.reason = reason;
    }

    public String a() {
        return code;
    }

    public String b() {
        return description;
    }

    public String d() {
        return reason;
    }
}
