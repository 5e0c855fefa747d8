/*
 * Additional-info controller with empty view setup and update methods; it passes null to the
 * parent constructor.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import com.melsaro.mobilepoker.feature_banner.FeatureBannerHandler;
import com.melsaro.mobilepoker.ui.table.data.TableData;

public class NullTableAdditionalInfoViewController extends TableAdditionalInfoViewController {
    public NullTableAdditionalInfoViewController() {
        super(null);
    }

    @Override
    public void initViews() {

    }

    /**
     * Neither the table data nor the feature banner handler is touched.
     */
    @Override
    public void update(TableData tableData, FeatureBannerHandler featureBannerHandler) {

    }
}
