/*
 * Stand-in for the face verification SDK's login listener, under the name the code calls.
 */
package f1;

public interface a_2 {
    void onLoginSuccess();

    void a(g1.b_2 error);
}
