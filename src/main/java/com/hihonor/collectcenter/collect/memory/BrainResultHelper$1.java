/*
 * Captures the generic type List<MemoryAttachEntity> as a Gson TypeToken, so the response JSON
 * array deserializes into typed entities.
 */
package com.hihonor.collectcenter.collect.memory;

import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;

import java.util.List;

class BrainResultHelper$1 extends TypeToken<List<MemoryAttachEntity>> {
    public BrainResultHelper$1() {
    }
}
