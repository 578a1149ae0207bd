/*
 * Server reply whose data is a list of Address rows; everything else comes from CommonResponse.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.Address;
import java.util.ArrayList;

public class AddressRes extends CommonResponse {
    private ArrayList<Address> data;

    public ArrayList<Address> getData() {
        return data;
    }

    public void setData(ArrayList<Address> data) {
        this.data = data;
    }
}
