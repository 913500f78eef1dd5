// Stand-in for android.support.v4.app.Fragment of the old Android Support Library, which ARouter
// 1.5.2 tests a route's object against before handing it arguments. The app's fragments are AndroidX
// ones, so no object is ever one of these; the class only lets ARouter's check run.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    public void setArguments(Bundle arguments) {
    }
}
