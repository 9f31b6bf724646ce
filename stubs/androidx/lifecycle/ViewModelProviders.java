// Stand-in for androidx.lifecycle:lifecycle-extensions (served only by Google's repository):
// ViewModelProviders, the old entry that hands on to ViewModelProvider of lifecycle-viewmodel.
package androidx.lifecycle;

import androidx.fragment.app.FragmentActivity;

public class ViewModelProviders {

    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(activity, factory);
    }
}
