package com.hihonor.vision.detector

import java.util.ArrayList

/**
 * 接口配置
 *
 */
class Configuration(var mScopeList: List<ServiceType>?) {

    companion object {

        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }
    }

    class Builder {
        private var scopeList = ArrayList<ServiceType>()

        fun addScope(type: ServiceType): Builder {
            scopeList.add(type)
            return this
        }

        /**
         * A copy of the builder's list is passed, so scopes added after build() do not
         * appear in the built Configuration.
         */
        fun build(): Configuration {
            return Configuration(ArrayList(scopeList))
        }
    }
}
