// Stand-in for the city picker library's JDCityConfig (com.lljjcoder.style.cityjd), which no
// registry serves: how many levels JDCityPicker asks for.
package com.lljjcoder.style.cityjd;

public class JDCityConfig {

    public enum ShowType {
        /** Province and city. */
        PRO_CITY,
        /** Province, city and district. */
        PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    private JDCityConfig() {
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        private ShowType showType = ShowType.PRO_CITY_DIS;

        public Builder setShowType(ShowType showType) {
            this.showType = showType;
            return this;
        }

        public JDCityConfig build() {
            JDCityConfig config = new JDCityConfig();
            config.showType = showType;
            return config;
        }
    }
}
