// Stand-in for the city picker library's OnCityItemClickListener (com.lljjcoder.Interface), which no
// registry serves: told the province, city and district once a pick is complete, or of a cancel.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    /** The pick; district is empty when the picker stops at the city. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
