/*
 * Declares the string-returning iDS operations: deleting, querying and updating key-value data,
 * hot words and dialog history, syncing general data from the cloud, and teardown.
 */
package com.hihonor.intelligent.voicesdk.adapter.ids;

public interface IdsInnerServiceInterface {

    String delete(String inputKey);

    String deleteHotWords(String word);

    String destroy();

    String query(String inputKey);

    String queryDialogHistory(String inputKey);

    String queryHotWords(String word);

    String syncGeneralDataFromCloud(String inputKey);

    String update(String inputKey);

    String updateDialogHistory(String inputKey);

    String updateHotWords(String word);

}
