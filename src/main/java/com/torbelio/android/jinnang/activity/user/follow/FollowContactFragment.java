package com.torbelio.android.jinnang.activity.user.follow;

import androidx.fragment.app.Fragment;

/**
 * The follow-from-contacts list. Of it only jsonKv is used: WalletConfActivity maps each character
 * of the payout payload through this JSON table. The table is the maker's own and is not in these
 * sources; it is not made up here, so jsonKv stays unset and the mapped payload comes out empty.
 */
public class FollowContactFragment extends Fragment {

    public static String jsonKv;
}
