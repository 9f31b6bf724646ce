// Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by Maven Central: an activity hosting a
// stack of fragments with real fragment transactions.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    public void start(ISupportFragment toFragment) {
        ISupportFragment top = getTopFragment();
        if (top != null) {
            ((SupportFragment) top).start(toFragment);
        }
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.find(getSupportFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.top(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (!SupportHelper.dispatchBack(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /** Called when no fragment took the back press. */
    public void onBackPressedSupport() {
        ActivityCompat.finishAfterTransition(this);
    }
}
