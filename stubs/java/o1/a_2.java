/*
 * Stand-in for the face verification SDK's mode holder, under the name the code calls.
 */
package o1;

public class a_2 {
    public enum a_3 {
        GRADE
    }
}
