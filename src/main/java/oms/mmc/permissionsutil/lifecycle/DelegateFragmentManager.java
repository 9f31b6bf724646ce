/*
 * Finds or creates one headless delegate fragment per fragment class inside a given
 * FragmentManager, adding it under a tag built from the class name. An added fragment cannot be
 * found by tag until its transaction runs, so new fragments are also kept in per-manager records,
 * which getFragmentFromManager searches second. Each created fragment gets a destroy listener that
 * posts removal of its record to the main thread. A manager's entry is dropped once its list is
 * empty. The activity and fragment variants only choose which FragmentManager to search.
 */
package oms.mmc.permissionsutil.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class DelegateFragmentManager {

    private static final String TAG_PREFIX = "tag_delegate_fragment:";
    private static final int MSG_REMOVE_FRAGMENT = 1;

    /**
     * Fragments that were added but whose add transaction may not have run yet, keyed by the
     * FragmentManager they were added to; a record stays until its fragment's destroy callback
     * removes it.
     */
    private final ArrayMap<FragmentManager, ArrayList<FragmentRecord>> fragmentRecords = new ArrayMap<>();
    /**
     * Bound to the main looper so record cleanup runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * For PermissionDelegateFragment this gives
     * "tag_delegate_fragment:oms.mmc.permissionsutil.delegate.PermissionDelegateFragment", so
     * repeated calls with the same class look up the same tag in a given manager.
     */
    private String getTag(Class cls) {
        return TAG_PREFIX + cls.getName();
    }

    private static class InstanceHolder {
        private static final DelegateFragmentManager instance = new DelegateFragmentManager();
    }

    private DelegateFragmentManager() {
    }

    public static DelegateFragmentManager getInstance() {
        return InstanceHolder.instance;
    }

    public <T extends BaseDelegateFragment> T getFragmentFromActivity(FragmentActivity activity, Class<T> delegateClass) {
        return getFragmentFromManager(activity.getSupportFragmentManager(), delegateClass);
    }

    public <T extends BaseDelegateFragment> T getFragmentFromFragment(Fragment fragment, Class<T> delegateClass) {
        return getFragmentFromManager(fragment.getChildFragmentManager(), delegateClass);
    }

    public <T extends BaseDelegateFragment> T getFragmentFromManager(final FragmentManager fragmentManager, Class<T> delegateClass) {
        String tag = getTag(delegateClass);
        // The manager is searched first, but it only sees the fragment once the add transaction
        // has executed.
        BaseDelegateFragment fragment = (BaseDelegateFragment) fragmentManager.findFragmentByTag(tag);
        if(fragment == null){
            // the transaction may not have been executed yet, so look in the pending records
            ArrayList<FragmentRecord> records = fragmentRecords.get(fragmentManager);
            if(records != null){
                for (FragmentRecord record : records) {
                    if(tag.equals(record.tag)){
                        fragment = record.fragment;
                        break;
                    }
                }
            }
            if(fragment == null){
                fragment = createFragment(delegateClass);
                // When the list is created here, put is needed to store it, because the map only
                // holds lists it was given.
                ArrayList<FragmentRecord> recordList = fragmentRecords.get(fragmentManager);
                if(recordList == null){
                    recordList = new ArrayList<>();
                }
                recordList.add(new FragmentRecord(tag,fragment));
                fragmentRecords.put(fragmentManager,recordList);
                // commitAllowingStateLoss lets the add go ahead after the host's state was saved
                // instead of throwing.
                fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
                fragment.setOnDestroyListener(new IDelegateFragment.OnDestroyListener() {
                    @Override
                    public void onDestroy(final BaseDelegateFragment delegateFragment) {
                        // The removal is posted rather than run directly, so the record list
                        // changes on the main thread after this destroy callback returns.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<FragmentRecord> recordList1 = fragmentRecords.get(fragmentManager);
                                if(recordList1 != null){
                                    FragmentRecord record = null;
                                    for (FragmentRecord fragmentRecord : recordList1) {
                                        if(fragmentRecord.fragment == delegateFragment){
                                            record = fragmentRecord;
                                        }
                                    }
                                    // If no record matched, record stays null, and removing null
                                    // leaves the list unchanged.
                                    recordList1.remove(record);
                                    // Removing the empty list also drops the map's reference to
                                    // the FragmentManager.
                                    if(recordList1.size() == 0){
                                        fragmentRecords.remove(fragmentManager);
                                    }
                                }
                            }
                        });
                        handler.obtainMessage(MSG_REMOVE_FRAGMENT,fragmentManager).sendToTarget();
                    }
                });
            }
        }
        return (T) fragment;
    }

    /**
     * Uses the class's no-argument constructor and makes it accessible so a private one also
     * works; any failure is printed and null is returned.
     */
    private BaseDelegateFragment createFragment(Class<? extends BaseDelegateFragment> delegateClass) {
        if (delegateClass == null) {
            throw new NullPointerException("delegateClass must be not null");
        }
        BaseDelegateFragment fragment = null;
        try {
            Constructor<? extends BaseDelegateFragment> cls = delegateClass.getDeclaredConstructor();
            cls.setAccessible(true);
            fragment = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    private static class FragmentRecord{
        private String tag;
        private BaseDelegateFragment fragment;

        public FragmentRecord(String tag, BaseDelegateFragment fragment) {
            this.tag = tag;
            this.fragment = fragment;
        }
    }
}
