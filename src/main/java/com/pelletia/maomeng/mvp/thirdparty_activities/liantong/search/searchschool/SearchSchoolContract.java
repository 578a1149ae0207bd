/*
 * Pairs the school search screen with its presenter. The presenter runs searchSchool and
 * showSchoolDetail and calls back into the view to show results, end loading or open a school.
 * isActive tells the presenter whether the view can still take results.
 */
package com.pelletia.maomeng.mvp.thirdparty_activities.liantong.search.searchschool;

import com.pelletia.maomeng.domain.bean.FocusMsg;
import com.pelletia.maomeng.mvp.BasePresenter;
import com.pelletia.maomeng.mvp.BaseView;

import java.util.List;

public interface SearchSchoolContract {

    interface View extends BaseView{
        boolean isActive();
        void showData(List<FocusMsg> mUiObject);
        void setLoadingEnd();
        void jumpSchoolDetail(FocusMsg school);
    }
    abstract class Presenter extends BasePresenter<View>{
        abstract void searchSchool(String content);
        abstract void showSchoolDetail(FocusMsg msg);
    }
}
