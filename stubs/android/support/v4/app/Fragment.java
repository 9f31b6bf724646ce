// Stand-in for the old support library's Fragment type (android.support.v4.app.Fragment): arouter-compiler 1.5.2
// looks this type up for every @Route and fails without it, and arouter-api checks routed objects against it. The
// app uses androidx fragments; nothing extends this.
package android.support.v4.app;

public class Fragment {

    public void setArguments(android.os.Bundle args) {
    }
}
