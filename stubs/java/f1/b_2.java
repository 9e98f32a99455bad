/*
 * Stand-in for the face verification SDK's result listener, under the name the code calls.
 */
package f1;

public interface b_2 {
    void a(g1.c_2 result);
}
