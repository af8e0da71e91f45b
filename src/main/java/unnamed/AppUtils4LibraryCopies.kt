/*
 * Holds standalone helpers. Two follow library logic: one builds JVM method signatures and one
 * attaches a saved-state controller. One unwraps a segment token, and three fill analytics
 * objects. getJvmSignature builds the descriptor that getSignatureOrNull hands to ai8.K with its
 * owner, and unwrapSegment depends on isNoSegmentMarker. getDeviceIds picks one hardware id from a
 * ranked chain of sources and files it as udid, serial number or device id. It then adds instance
 * and account ids looked up by tag and type, with empty strings wherever a record is missing, as
 * buildSystemInfo does too.
 */
package unnamed

// Pieces of library internals that were copied into AppUtils4's companion: kotlin-reflect's JVM
// signature mapping, AndroidX's saved-state handle attachment, kotlinx-coroutines' segment
// unwrapping and the analytics SDK's device-id and event builders. Nothing in the app calls them, and their types are the libraries' internal
// classes, so this file stays out of the build (see README).
object AppUtils4LibraryCopies {

        @JvmStatic
        fun isNoSegmentMarker(token: Any?): Boolean {
            // Uses an identity check, so only the very object held in yn3.a counts as the marker;
            // an equal but distinct object does not.
            return token === yn3.a
        }

        @JvmStatic
        fun attachSavedStateController(viewModel: e18, registry: rc6, lifecycle: u14) {
            // The controller is fetched from the view model's closeables by this fixed key. The
            // method does nothing when no controller is stored there or when its c flag is already
            // set.
            val controller = viewModel.getCloseable("androidx.lifecycle.savedstate.vm.tag") as kc6?
            if (controller != null && !controller.c) {
                controller.c(registry, lifecycle)
                // The cast to j24 throws ClassCastException for any other lifecycle type.
                val state = (lifecycle as j24).d
                // For a state below STARTED other than INITIALIZED, registry.d() is deferred to an
                // observer built from the lifecycle and registry. For INITIALIZED or any state
                // from STARTED up, it runs at once.
                if (state != s14.INITIALIZED && state.compareTo(s14.STARTED) < 0) {
                    lifecycle.a(ld1(3, lifecycle, registry))
                } else {
                    registry.d()
                }
            }
        }

        @JvmStatic
        fun getJvmSignature(vk: vk2, flags: Int): String {

            // Bit value 1 adds the return type and bit value 2 adds the name; flags 3 gives both,
            // as in name(params)return, and flags 0 gives only the parenthesised parameter list.
            val withReturnType = (flags and 1) != 0
            val withName = (flags and 2) != 0

            val signature = StringBuilder()

            if (withName) {
                // A py0 is always written with the name <init> and, further down, a V return type.
                val funcName = if (vk is py0) {
                    "<init>"
                } else {
                    (vk as xb1).name.b()
                }
                signature.append(funcName)
            }

            signature.append("(")

            // A receiver type, when present, is mapped first, so it appears as the leading
            // parameter inside the parentheses.
            val receiver = vk.h0()
            val typeFactory = nl2.a
            if (receiver != null) {
                // Each mapped type is cast to vq3 and appended through its string form; a result
                // of another type throws ClassCastException.
                signature.append(hs2.E(receiver.b(), sp7.k, typeFactory) as vq3)
            }

            // Value parameters follow in the order vk.Y() returns them, each mapped the same way
            // as the receiver.
            for (param in vk.Y()) {
                val paramType = (param as ux7).b()
                signature.append(hs2.E(paramType, sp7.k, typeFactory) as vq3)
            }

            signature.append(")")

            if (withReturnType) {
                if (vk !is py0) {
                    // The return type is written as V only when gx3.I holds for it, uq7.e does
                    // not, and vk is not an om5. In every other case, the mapped return type is
                    // appended. A null return type throws at the !! operator.
                    if (gx3.I(vk.r()!!)) {
                        if (!uq7.e(vk.r()!!) && vk !is om5) {
                            signature.append("V")
                        } else {
                            signature.append(hs2.E(vk.r()!!, sp7.k, typeFactory) as vq3)
                        }
                    } else {
                        signature.append(hs2.E(vk.r()!!, sp7.k, typeFactory) as vq3)
                    }
                } else {
                    signature.append("V")
                }
            }

            return signature.toString()
        }

        @JvmStatic
        fun getSignatureOrNull(descriptor: a90): String? {
            // Each failed check returns null: dh1.p holding, an owner that is not an xh0, an owner
            // whose name has b set, or an original that is not a yt6.
            if (dh1.p(descriptor)) {
                return null
            }

            val owner = descriptor.j_3() as? xh0 ?: return null

            if (owner.name.b) {
                return null
            }

            val original = descriptor.a() as? yt6 ?: return null
            // Passing flags 3 makes the signature include both the name and the return type.
            return ai8.K(owner, getJvmSignature(original, 3))
        }

        @JvmStatic
        fun unwrapSegment(segment: Any?): uk6 {
            if (isNoSegmentMarker(segment)) {
                throw IllegalStateException("Does not contain segment")
            }
            // A non-marker value that is null or not a uk6 fails this cast with an exception
            // instead of the IllegalStateException above.
            return segment as uk6
        }


        @JvmStatic
        fun getDeviceIds(tag: String?, location: String?): DeviceIds {
            // The serial number starts as an empty string, and it is only overwritten further down
            // when the chosen id maps to a non-null serial.
            val assortgetIdsStat = DeviceIds()
            assortgetIdsStat.serialNumber = ""
            val accountInfo = NetworkUtils.findRecord(tag, location)
            var aaid: String? = null
            val accountId: String?
            if (!TextUtils.isEmpty(if (accountInfo != null) null else "")) {
                accountId = if (NetworkUtils.findRecord(tag, location) != null) null else ""
            } else {
                NetworkUtils.findRecord(tag, location)
                accountId = ""
            }
            // The permission flags computed from this holder gate the sources below. Bit 1 allows
            // the serial number and bit 2 the device id. Bit 4 counts only together with bit 1, in
            // the branch without a magic version.
            val permissionManager = TypeContextHolder(13, false)
            permissionManager.tag = tag
            permissionManager.type = location
            val idFlag = NetworkUtils.findRecord(tag, location)
            // A non-empty stored record value wins outright and is returned with kind 2; without a
            // record the value is empty and the chain continues.
            val cachedId: String? = if (idFlag != null) idFlag.value as String? else ""

            // Each source is tried in turn, and the first non-empty id leaves the block as a
            // LinkShutdownCondition whose first argument, 1 to 4, records which source supplied
            // it.
            val config = run {
                if (!TextUtils.isEmpty(cachedId)) {
                    return@run LinkShutdownCondition(2, 5, cachedId)
                }
                val recordId = if (NetworkUtils.findRecord(tag, location) != null) null else ""
                if (!TextUtils.isEmpty(recordId)) {
                    return@run LinkShutdownCondition(1, 5, recordId)
                }

                val deviceinfo = AccountManager.instance
                val magicos = deviceinfo.deviceInfo
                // The magic version property is read once and cached on the shared deviceInfo.
                // Whether it is empty then decides which of the two ranking branches runs.
                if (TextUtils.isEmpty(magicos.title)) {
                    magicos.title = FileUtils3.getSystemProperty("ro.build.version.magic")
                }
                val isMagicVersionEmpty = TextUtils.isEmpty(magicos.title)
                val otherId = if (NetworkUtils.findRecord(tag, location) != null) null else ""
                if (!TextUtils.isEmpty(otherId)) {
                    return@run if (!isMagicVersionEmpty) {
                        LinkShutdownCondition(3, 5, otherId)
                    } else {
                        LinkShutdownCondition(2, 5, AttrColors.encodeHex(otherId))
                    }
                }

                val permissionFlags = permissionManager.computePermissionFlags()
                if (!isMagicVersionEmpty) {
                    var id: String?
                    if (permissionFlags != 0) {
                        val info = deviceinfo.deviceInfo
                        if (TextUtils.isEmpty(info.udid)) {
                            var readId: String? = ""
                            try {
                                readId = Class.forName("com.hihonor.android.os.Build")
                                    .getMethod("getUDID").invoke(null) as String?
                                AnalyticsLogger.d("DeviceIdUtils", "getUDID success")
                            } catch (e: ClassNotFoundException) {
                                AnalyticsLogger.w("DeviceIdUtils", "getUDID method invoke failed")
                            } catch (e: AndroidRuntimeException) {
                                AnalyticsLogger.w(
                                    "DeviceIdUtils",
                                    "getUDID getudid failed, RuntimeException is AndroidRuntimeException"
                                )
                            } catch (e: NoSuchMethodException) {
                                AnalyticsLogger.w("DeviceIdUtils", "getUDID method invoke failed : NoSuchMethodException")
                            } catch (e: IllegalAccessException) {
                                AnalyticsLogger.w("DeviceIdUtils", "getUDID method invoke failed : Illegal AccessException")
                            } catch (e: IllegalArgumentException) {
                                AnalyticsLogger.w("DeviceIdUtils", "getUDID method invoke failed : Illegal ArgumentException")
                            } catch (e: InvocationTargetException) {
                                AnalyticsLogger.w("DeviceIdUtils", "getUDID method invoke failed : InvocationTargetException")
                            }
                            info.udid = readId
                        }
                        id = info.udid
                        if (!TextUtils.isEmpty(id)) {
                            return@run LinkShutdownCondition(2, 5, id)
                        }
                    } else {
                        id = ""
                    }
                    // With flags 2, for example, an empty udid falls through to the device id,
                    // which is returned with kind 1 if non-empty.
                    if ((permissionFlags and 2) != 0) {
                        id = TypeContextHolder.getDeviceId()
                        if (!TextUtils.isEmpty(id)) {
                            return@run LinkShutdownCondition(1, 5, id)
                        }
                    }
                    if ((permissionFlags and 1) != 0) {
                        return@run LinkShutdownCondition(3, 5, TypeContextHolder.getSerialNumber())
                    }
                    // When nothing else applies, kind 4 carries whatever id holds; with flags 0
                    // that is an empty string.
                    return@run LinkShutdownCondition(4, 5, id)
                } else {
                    // Flags 5 (bits 4 and 1) return the hex-encoded serial number with kind 2.
                    // Flags 1 alone return the plain serial with kind 3, or fall through to kind 4
                    // if it is empty.
                    if ((permissionFlags and 4) != 0 && (permissionFlags and 1) != 0) {
                        return@run LinkShutdownCondition(2, 5, AttrColors.encodeHex(TypeContextHolder.getSerialNumber()))
                    }
                    val serial: String?
                    if ((permissionFlags and 1) != 0) {
                        serial = TypeContextHolder.getSerialNumber()
                        if (!TextUtils.isEmpty(serial)) {
                            return@run LinkShutdownCondition(3, 5, serial)
                        }
                    } else {
                        serial = ""
                    }
                    if ((permissionFlags and 2) != 0) {
                        return@run LinkShutdownCondition(1, 5, TypeContextHolder.getDeviceId())
                    }
                    return@run LinkShutdownCondition(4, 5, serial)
                }
            }

            // The kind is decremented and looked up in IdTypeMap.table. A result of 1 moves the id
            // into deviceId, 2 keeps it as udid and 3 moves it into serialNumber. Any other result
            // clears all three, so exactly one field or none carries the id.
            var udid: String? = config.value
            val serialNumber: String?
            val deviceId: String?
            when (IdTypeMap.table[NumberHelper.decrement(config.type)]) {
                1 -> {
                    deviceId = udid
                    udid = ""
                    serialNumber = ""
                }

                2 -> {
                    serialNumber = ""
                    deviceId = ""
                }

                3 -> {
                    serialNumber = udid
                    udid = ""
                    deviceId = ""
                }

                else -> {
                    udid = ""
                    serialNumber = ""
                    deviceId = ""
                }
            }

            assortgetIdsStat.accountId = if (TextUtils.isEmpty(accountId)) "" else accountId

            // The UUID path is enabled only when no instance record exists for the tag and type.
            val uuidEnabled: Boolean
            if (InstanceDataStore.getRecord(tag, location) == null) {
                AnalyticsLogger.d(
                    "InstanceDataAccess",
                    StringFormatter.joinArgs("isUUIDEnabled tag=", tag, ",type=", location, " not exist")
                )
                uuidEnabled = true
            } else {
                uuidEnabled = false
            }

            if (InstanceDataStore.getRecord(tag, location) == null) {
                AnalyticsLogger.d(
                    "InstanceDataAccess",
                    StringFormatter.joinArgs("getAAID tag=", tag, ",type=", location, " not exist")
                )
                aaid = ""
            }

            // The aaid falls back in turn through the instance UUID, the per-tag preference, the
            // cached device uuid, the global uuid preference, and finally a fresh random UUID. The
            // random UUID is stored in both the device info and the preference.
            if (TextUtils.isEmpty(aaid)) {
                if (uuidEnabled) {
                    val record = InstanceDataStore.getRecord(tag, location)
                    if (record == null) {
                        AnalyticsLogger.d(
                            "InstanceDataAccess",
                            StringFormatter.joinArgs("getInstanceUUID tag=", tag, ",type=", location, " not exist")
                        )
                        aaid = ""
                    } else {
                        aaid = record.instanceUuid
                    }
                    if (TextUtils.isEmpty(aaid)) {
                        aaid = LiveDataTransforms.getStringPref("global_v2", tag)
                        val instancerecord = InstanceDataStore.getRecord(tag, location)
                        if (instancerecord == null) {
                            AnalyticsLogger.d(
                                "InstanceDataAccess",
                                StringFormatter.joinArgs("setInstanceUUID tag=", tag, ",type=", location, " not exist")
                            )
                        } else {
                            instancerecord.updateInstanceUuid(aaid)
                        }
                    }
                    if (TextUtils.isEmpty(aaid)) {
                        aaid = if (uuidEnabled) AccountManager.instance.deviceInfo.uuid else ""
                        if (TextUtils.isEmpty(aaid)) {
                            aaid = LiveDataTransforms.getStringPref("global_v2", "uuid")
                            if (TextUtils.isEmpty(aaid)) {
                                // Removing the hyphens turns the 36-character UUID text into 32
                                // hexadecimal characters.
                                aaid = UUID.randomUUID().toString().replace("-", "")
                                AccountManager.instance.deviceInfo.uuid = aaid
                                LiveDataTransforms.putStringPref("global_v2", "uuid", aaid)
                            } else {
                                AccountManager.instance.deviceInfo.uuid = aaid
                            }
                        }
                    }
                } else {
                    aaid = ""
                }
            }

            // Empty or null ids are normalised to empty strings before they are stored.
            assortgetIdsStat.aaid = if (TextUtils.isEmpty(aaid)) "" else aaid
            assortgetIdsStat.udid = if (TextUtils.isEmpty(udid)) "" else udid

            // The oaid, honor oaid and upid each repeat the record lookup, and each falls back to
            // an empty string with a debug log when the record is missing.
            val instancerecord0 = InstanceDataStore.getRecord(tag, location)
            val oaid: String?
            if (instancerecord0 == null) {
                AnalyticsLogger.d(
                    "InstanceDataAccess",
                    StringFormatter.joinArgs("getOAID tag=", tag, ",type=", location, " not exist")
                )
                oaid = ""
            } else {
                oaid = instancerecord0.oaid
            }
            assortgetIdsStat.oaid = oaid

            val instancerecord1 = InstanceDataStore.getRecord(tag, location)
            val honorOaid: String?
            if (instancerecord1 == null) {
                AnalyticsLogger.d(
                    "InstanceDataAccess",
                    StringFormatter.joinArgs("getHonorOaid tag=", tag, ",type=", location, " not exist")
                )
                honorOaid = ""
            } else {
                honorOaid = instancerecord1.honorOaid
            }
            assortgetIdsStat.honorOaid = honorOaid

            val instancerecord2 = InstanceDataStore.getRecord(tag, location)
            val upid: String?
            if (instancerecord2 == null) {
                AnalyticsLogger.d(
                    "InstanceDataAccess",
                    StringFormatter.joinArgs("getUpid tag=", tag, ",type=", location, " not exist")
                )
                upid = ""
            } else {
                upid = instancerecord2.upid
            }

            // A null serial from the mapping leaves the initial empty string in place.
            if (serialNumber != null) {
                assortgetIdsStat.serialNumber = serialNumber
            }
            assortgetIdsStat.deviceId = deviceId
            assortgetIdsStat.upid = upid

            // The brand id comes from the per-tag account info instead of the instance record, and
            // is empty when that account is missing.
            val hanset0 = AccountManager.getAccountInfo(tag)
            val accountBrandId: String?
            if (hanset0 == null) {
                AnalyticsLogger.d("InstanceDataAccess", "getAccountBrandId tag=" + tag + " not exist")
                accountBrandId = ""
            } else {
                accountBrandId = hanset0.accountBrandId
            }
            assortgetIdsStat.accountBrandId = if (TextUtils.isEmpty(accountBrandId)) "" else accountBrandId

            return assortgetIdsStat
        }


        @JvmStatic
        fun buildEventPayload(tag: String?, streamName: String?, event: JSONObject?): EventPayload {
            val eventPayload = EventPayload()

            // The app id is resolved from the tag, while the event's own fields are merged in
            // through addExtra.
            eventPayload.appId = DeviceInfoUtils.getAppId(tag)

            eventPayload.tag = tag
            eventPayload.addExtra(event)

            // The stream name is wrapped with fixed text, so oper becomes hioperqrt; a null name
            // becomes hinullqrt through Kotlin string concatenation.
            eventPayload.streamName = "hi" + streamName + "qrt"

            return eventPayload
        }


        @JvmStatic
        fun buildSystemInfo(tag: String?, type: String): SystemInfo {
            val systemInfo = SystemInfo()
            var aghVersion1: String? = null
            // TextUtils.isEmpty(null) is true, so the SDK version is always read here.
            if (TextUtils.isEmpty(null)) {
                aghVersion1 = DeviceInfoUtils.getSdkVersion()
            }

            val deviceinfo = AccountManager.instance
            val magicos = deviceinfo.deviceInfo
            // This shares the same cached magic-version property on deviceInfo that getDeviceIds
            // fills.
            if (TextUtils.isEmpty(magicos.title)) {
                magicos.title = FileUtils3.getSystemProperty("ro.build.version.magic")
            }
            systemInfo.magicVersion = magicos.title

            val baseaccount = AccountManager.getAccountInfo(tag)
            // The account info, if present, is updated with the type as a side effect of building
            // the system info.
            baseaccount?.updateType(type)

            // Both halves of this pair are empty, so the UI version and system version always end
            // up as empty strings.
            val pair = Pair("", "")
            var romVer =
                FileUtils3.getSystemPropertyFromClass("com.hihonor.android.os.SystemPropertiesEx", "ro.build.display.id")
            val builder: StringBuilder
            // When the ROM version from the system property is empty, the method falls back to
            // Build.DISPLAY, and the log prefix records that fallback. The version is masked
            // before it is logged.
            if (TextUtils.isEmpty(romVer)) {
                romVer = Build.DISPLAY
                builder = StringBuilder("getSystemRomVer emptyWithDisplayRomVer=")
            } else {
                builder = StringBuilder("getSystemRomVer romVer= ")
            }
            AnalyticsLogger.i("HiAnalyticsStreamUtil", builder.append(ModeState.maskForLog(romVer)).toString())

            systemInfo.romVersion = romVer

            systemInfo.uiVersion = pair.first
            systemInfo.systemVersion = pair.second
            systemInfo.model = DeviceInfoUtils.getModel()
            systemInfo.sdkVersion = aghVersion1

            // Only these four types read a channel; any other type logs a warning and leaves the
            // channel empty.
            systemInfo.channel = when (type) {
                "oper", "maint", "diffprivacy", "preins" -> DeviceInfoUtils.getChannel(tag, type)
                else -> {
                    AnalyticsLogger.w("GlobalDataAccess", "getChannel Invalid type: " + type)
                    ""
                }
            }

            // A missing instance record for this tag and type leaves the OAID tracking flag empty.
            val record = InstanceDataStore.getRecord(tag, type)
            if (record == null) {
                AnalyticsLogger.d(
                    "InstanceDataAccess",
                    StringFormatter.joinArgs("getOAIDTrackingFlag tag=", tag, ",type=", type, " not exist")
                )
                systemInfo.oaidTrackingFlag = ""
            } else {
                systemInfo.oaidTrackingFlag = record.oaidTrackingFlag
            }

            // Each account field repeats the per-tag lookup, and each one becomes an empty string
            // when the account is missing or its value is empty.
            val baseaccount2 = AccountManager.getAccountInfo(tag)
            val handsetBrandId: String?
            if (baseaccount2 == null) {
                AnalyticsLogger.d("InstanceDataAccess", "getHansetBrandId tag=" + tag + " not exist")
                handsetBrandId = ""
            } else {
                handsetBrandId = baseaccount2.handsetBrandId
            }
            systemInfo.handsetBrandId = if (TextUtils.isEmpty(handsetBrandId)) "" else handsetBrandId

            val baseaccount3 = AccountManager.getAccountInfo(tag)
            val appBrandId: String?
            if (baseaccount3 == null) {
                AnalyticsLogger.d("InstanceDataAccess", "getAppBrandId tag=" + tag + " not exist")
                appBrandId = ""
            } else {
                appBrandId = baseaccount3.appBrandId
            }
            systemInfo.appBrandId = if (TextUtils.isEmpty(appBrandId)) "" else appBrandId

            val baseaccount4 = AccountManager.getAccountInfo(tag)
            val manufacturer: String?
            if (baseaccount4 == null) {
                AnalyticsLogger.d("InstanceDataAccess", "getHandsetManufacturer tag=" + tag + " not exist")
                manufacturer = ""
            } else {
                manufacturer = baseaccount4.manufacturer
            }
            systemInfo.manufacturer = if (TextUtils.isEmpty(manufacturer)) "" else manufacturer

            return systemInfo
        }
}
