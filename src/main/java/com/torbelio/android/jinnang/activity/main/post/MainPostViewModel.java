/*
 * Holds the home-post data as LiveData that observers of this ViewModel share. The no-argument
 * constructor starts with an empty LiveData, and the other constructor replaces it with the
 * caller's instance.
 */
package com.torbelio.android.jinnang.activity.main.post;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torbelio.android.jinnang.bean.post.HomePost;

public class MainPostViewModel extends ViewModel {
    public MutableLiveData<HomePost> homePostMutableLiveData = new MutableLiveData<>();
    public MainPostViewModel() {

    }

    public MainPostViewModel(MutableLiveData<HomePost> homePostMutableLiveData) {
        this.homePostMutableLiveData = homePostMutableLiveData;
    }

}
