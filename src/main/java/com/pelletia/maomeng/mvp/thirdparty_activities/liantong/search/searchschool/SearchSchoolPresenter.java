/*
 * Runs the school search and turns its response into list items for the view. searchSchool sends
 * the query tagged with this class and the search URL. onEventMainThread picks out events with the
 * same tag and URL and hands them to the dispatcher, which calls requestDataCallBack. The three
 * setters must be called before any search or event.
 */
package com.pelletia.maomeng.mvp.thirdparty_activities.liantong.search.searchschool;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.FocusMsg;
import com.pelletia.maomeng.domain.response.FocusRes;

import java.util.List;

public class SearchSchoolPresenter<SearchSchoolFragmentView> extends SearchSchoolContract.Presenter {
    private ApiClient mSuperNetLogic;
    private ResponseDispatcher mSeparate;
    private SearchSchoolContract.View mView;

    @Override
    public void onEventMainThread(NetEvent event) {
         // Matching is by class, not instance, so every registered instance of this presenter
         // passes this check for the same response.
         if(event.getUIClass() == getClass() && "https://api.campus-live.example/api/v1/yinc/finduniversity".equals(event.getApi())){
              mSeparate.dataSeparate(event,requestDataCallBack);
         }
    }

    @Override
    void searchSchool(String content) {
        mSuperNetLogic.searchFocus(getClass(), content, "https://api.campus-live.example/api/v1/yinc/finduniversity");
    }

    @Override
    public void setSeparate(ResponseDispatcher s) {
        // Guava's checkNotNull throws NullPointerException for null and otherwise returns the
        // argument, so a missing dependency fails here rather than later; the other two setters
        // work the same way.
        mSeparate = Preconditions.checkNotNull(s);
    }

    @Override
    public void setSuperNetLogic(ApiClient sl) {
        mSuperNetLogic = Preconditions.checkNotNull(sl);
    }

    @Override
    public void setView(SearchSchoolContract.View v) {
           mView = Preconditions.checkNotNull(v);
    }

    @Override
    void showSchoolDetail(FocusMsg msg) {
        mView.jumpSchoolDetail(msg);
    }

    private ResponseDispatcher.ResponseCallback requestDataCallBack = new ResponseDispatcher.ResponseCallback() {

        @Override
        public void onResError(Context context, String errorMessage, Class<? extends NetResponseType> responseType) {

        }

        @Override
        public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
            FocusRes res = (FocusRes) response;
            if (res != null) {
                // Only code 1 is handled; any other code leaves the list and the view untouched.
                switch (res.getCode()) {
                    case 1:
                        List<FocusMsg> focusMsgs = res.getData();
                        for (int i = 0; i < focusMsgs.size(); i++) {
                            // Every item is marked with type "U" and flagged as a search result
                            // before display.
                            focusMsgs.get(i).setType("U");
                            focusMsgs.get(i).setIsSearch(true);
                        }

                        if (mView.isActive()) {
                            mView.showData(focusMsgs);
                        }
                        break;
                }
            }
        }
        @Override
        public void onEnd() {
           // Runs when the dispatcher reports the request finished, ending the list's loading
           // state and hiding the spinner.
           mView.setLoadingEnd();
        }
    };

}
