/*
 * Keeps one view-less BaseDelegateFragment per delegate class for each FragmentManager, so callers
 * can attach lifecycle-bound helpers to an activity or a parent fragment. Both public entry points
 * resolve a FragmentManager and pass it to the FragmentManager overload. That overload looks first
 * in the manager by tag, then in an in-memory cache keyed by manager, and only then creates an
 * instance by reflection, caches it and adds it. An on-destroy listener later removes the cache
 * entry on the main thread.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * DelegateFragment工具
 */
public class DelegateFragmentHelper {
    /**
     * 获取单例
     */
    public static DelegateFragmentHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily, and JVM class initialization guarantees there is only one.
     */
    private static class SingletonHolder {
        private static final DelegateFragmentHelper INSTANCE = new DelegateFragmentHelper();
    }

    /**
     * Tags are this prefix plus the fully qualified class name, for example
     * "tag_delegate_fragment:com.example.Foo", which allows one delegate per class per manager.
     */
    private static final String TAG_PREFIX = "tag_delegate_fragment:";
    private static final int MSG_RECYCLE = 1;

    /**
     * Holds every delegate this helper created, grouped by manager; entries leave only through the
     * posted cleanup in the destroy listener.
     */
    private final ArrayMap<FragmentManager, ArrayList<Entry>> fragmentsMap = new ArrayMap<>();
    private final Handler handler;

    private DelegateFragmentHelper() {
        // Bound to the main looper so the deferred cache cleanup runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    private static class Entry {
        private String tag;
        private BaseDelegateFragment fragment;

        public Entry(String tag, BaseDelegateFragment fragment) {
            this.tag = tag;
            this.fragment = fragment;
        }
    }

    public <T extends BaseDelegateFragment> T getFragment(final FragmentActivity activity, Class<T>
            delegateClass) {
        return getFragment(activity.getSupportFragmentManager(), delegateClass);
    }

    public <T extends BaseDelegateFragment> T getFragment(final Fragment parentFragment, Class<T> delegateClass) {
        return getFragment(parentFragment.getChildFragmentManager(), delegateClass);
    }

    private String getTag(Class delegateClass) {
        return TAG_PREFIX + delegateClass.getName();
    }

    public <T extends BaseDelegateFragment> T getFragment(final FragmentManager fragmentManager,
                                                          Class<T> delegateClass) {
        // 获取 DelegateFragment 的标签
        String tag = getTag(delegateClass);
        // 根据标签去FragmentManager里面查找
        T delegateFragment = (T) fragmentManager.findFragmentByTag(tag);
        // 查找不到，则往缓存里查找
        if (delegateFragment == null) {
            // The cache covers the window after the add transaction is committed but before it
            // executes, when findFragmentByTag still returns null; without it a second call in
            // that window would create and add a duplicate.
            ArrayList<Entry> entries = fragmentsMap.get(fragmentManager);
            if (entries != null) {
                for (Entry entry : entries) {
                    if (tag.equals(entry.tag)) {
                        delegateFragment = (T) entry.fragment;
                        break;
                    }
                }
            }

            if (delegateFragment == null) {
                // 缓存里也找不到，则通过反射创建一个 DelegateFragment
                delegateFragment = (T) createFragment(delegateClass);
                // 并且将 DelegateFragment 存入缓存
                ArrayList<Entry> existedWeakFragments = fragmentsMap.get(fragmentManager);
                if (existedWeakFragments == null) {
                    existedWeakFragments = new ArrayList<>();
                }
                existedWeakFragments.add(new Entry(tag, delegateFragment));
                // The put matters when the list was just created; for an existing list it stores
                // the same reference again.
                fragmentsMap.put(fragmentManager, existedWeakFragments);

                // 将 DelegateFragment 添加到 FragmentManager，与页面产生联系
                fragmentManager.beginTransaction().add(delegateFragment, tag).commitAllowingStateLoss();

                delegateFragment.setOnDestroyListener(new IDelegateFragment.OnDestroyListener() {
                    @Override
                    public void onDestroy(final BaseDelegateFragment fragment) {
                        // 通过 Handler 延后清理缓存
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // 移除 Map 缓存
                                ArrayList<Entry> existedWeakFragments = fragmentsMap.get(fragmentManager);
                                if (existedWeakFragments != null) {
                                    Entry findEntry = null;
                                    // Matches by identity; if several entries matched, the last
                                    // one would be removed.
                                    for (Entry entry : existedWeakFragments) {
                                        if (entry.fragment == fragment) {
                                            findEntry = entry;
                                        }
                                    }
                                    existedWeakFragments.remove(findEntry);
                                    // Dropping an empty list keeps the map from holding a
                                    // FragmentManager that has no delegates left.
                                    if (existedWeakFragments.size() == 0) {
                                        fragmentsMap.remove(fragmentManager);
                                    }
                                }
                            }
                        });
                        // 发送回收消息
                        handler.obtainMessage(MSG_RECYCLE, fragmentManager).sendToTarget();
                    }
                });
            }
        }
        return delegateFragment;
    }

    private BaseDelegateFragment createFragment(Class<? extends BaseDelegateFragment>
                                                        delegateClass) {
        if (delegateClass == null) {
            throw new NullPointerException("delegateClass must be not null");
        }
        BaseDelegateFragment delegateFragment = null;
        try {
            Constructor<? extends BaseDelegateFragment> declaredConstructor = delegateClass.getDeclaredConstructor();
            declaredConstructor.setAccessible(true);
            delegateFragment = declaredConstructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delegateFragment;
    }
}
