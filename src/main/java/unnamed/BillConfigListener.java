/*
 * Callback receiving a map of templet tuples together with its bill configuration data.
 */
package unnamed;

import com.hihonor.collectcenter.business.bill.bean.BillConfigData;

import java.util.Map;

public interface BillConfigListener {
    void onBillConfig(Map templetTuples, BillConfigData templetParam);
}
