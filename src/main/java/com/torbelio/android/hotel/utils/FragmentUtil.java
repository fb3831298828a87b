/*
 * Shows a fragment under a tag in one committed transaction, reusing the fragment the manager
 * already holds or building a new one through the supplied factory.
 */
package com.torbelio.android.hotel.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtil {
    public interface Instantiate {
        Fragment newInstance();
    }

    public static Fragment addFragmentToRoot(FragmentManager fragmentManager, int rootId, String tag,
                                             Instantiate instantiate) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag) != null ?
                fragmentManager.findFragmentByTag(tag) : instantiate.newInstance();
        // A fragment that is already attached is only shown; a new one is added to container
        // rootId under the tag, so later calls with that tag find and reuse it.
        if (fragment.isAdded() || fragment.getFragmentManager() != null) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(rootId, fragment, tag);
        }
        fragmentTransaction.commit();
        return fragment;
    }
}
