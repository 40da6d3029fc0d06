/*
 * Builds drag-and-drop rule responses in memory. Each create*Rule method fills one DragAndDropRule
 * with a fixed id, a localized name, one content entry naming a target package and how to jump to
 * it, and a service condition listing the accepted drag types. The three response methods wrap a
 * chosen set of these rules in a ResponseBean with code 0 and with empty msg, hash and
 * clientReqId. Which rules appear depends on settings and a stored switch state read at call time.
 * Nothing is cached, so every call returns new objects.
 */
package app.zalviro

import app.ids2.StringIds
import app.util2.AppInfoUtils
import app.util2.SettingsUtils
import com.oplus.zalviro.application.App
import com.oplus.zalviro.permanent.repository.database.BasicContentBean
import com.oplus.zalviro.permanent.repository.database.BasicJumpBean
import com.oplus.zalviro.permanent.repository.database.BasicSupportServiceAppAndPackageNameBean
import com.oplus.zalviro.permanent.repository.database.DataBean
import com.oplus.zalviro.permanent.repository.database.DragAndDropRule
import com.oplus.zalviro.permanent.repository.database.ResponseBean
import com.oplus.zalviro.permanent.repository.database.ServiceConditionBean
import com.oplus.zalviro.permanent.repository.database.ServiceConditionServiceIdentifyBean
import com.oplus.zalviro.utils.SharedPrefsUtils
import java.util.UUID

object DragAndDropRuleFactory {

    // Ids of the shared, note and gallery rules.
    @JvmField
    val validIds: Set<Int> = setOf(20004, 55, 20003)

    /**
     * Returns one response. It holds the rule with id 20001 only when both edge panel settings are
     * on, and always ends with the createAskXiaobuRule rule (id 20002), so the list has one or two
     * rules. Unlike the other two response methods, it is not gated by the stored switch state.
     */
    @JvmStatic
    fun createDefaultResponse(): ResponseBean {
        return ResponseBean().apply {
            code = 0
            msg = ""
            data = DataBean().apply {
                dataList = ArrayList<DragAndDropRule>().apply {
                    // If either setting is off, id 20001 is left out and the list holds a single
                    // rule.
                    if (SettingsUtils.isEdgePanelTransferDockOn(App.context) && SettingsUtils.isEdgePanelToggleOn(App.context)) {
                        add(createTransferStationRule())
                    }
                    add(createAskXiaobuRule())
                }
                hash = ""
            }
            clientReqId = ""
        }
    }

    /**
     * Returns at most one response, holding only the gallery rule (id 20003). The response is
     * always built, but it is added only when the switch state is nonzero, so a state of 0 gives
     * an empty list rather than a response with no rules.
     */
    @JvmStatic
    fun createGalleryOnlyResponse(): MutableList<ResponseBean> {
        val responseBeans = mutableListOf<ResponseBean>()
        val response = ResponseBean().apply {
            code = 0
            msg = ""
            data = DataBean().apply {
                dataList = ArrayList<DragAndDropRule>().apply {
                    add(createGalleryRule())
                }
                hash = ""
            }
            clientReqId = ""
        }
        if (SharedPrefsUtils.getSwitchState(App.context!!) != 0) {
            responseBeans.add(response)
        }
        return responseBeans
    }

    /**
     * Uses the same switch-state gating, but the response carries three rules in a fixed order:
     * note (55), gallery (20003), shared (20004), which are exactly the ids in validIds.
     */
    @JvmStatic
    fun createAllRulesResponse(): MutableList<ResponseBean> {
        val responseBeans = mutableListOf<ResponseBean>()
        val response = ResponseBean().apply {
            code = 0
            msg = ""
            data = DataBean().apply {
                dataList = ArrayList<DragAndDropRule>().apply {
                    add(createNoteRule())
                    add(createGalleryRule())
                    add(createSharedRule())
                }
                hash = ""
            }
            clientReqId = ""
        }
        if (SharedPrefsUtils.getSwitchState(App.context!!) != 0) {
            responseBeans.add(response)
        }
        return responseBeans
    }

    /**
     * Builds the gallery rule. manyApp is true, the target is whichever gallery package the device
     * has, and the jump fields are set to action, activity and android.intent.action.SEND.
     */
    @JvmStatic
    fun createGalleryRule(): DragAndDropRule {
        val rule = DragAndDropRule()
        // finalId is a random 64-bit value that may be negative, so two calls give the same id but
        // different finalId values.
        rule.finalId = UUID.randomUUID().mostSignificantBits
        rule.id = 20003
        rule.serviceName = App.context?.getString(StringIds.create_gallery)
        rule.serviceNameTranslated = App.context?.getString(StringIds.create_gallery)
        rule.manyApp = true
        val contentList = ArrayList<BasicContentBean>()
        contentList.add(BasicContentBean().apply {
            basicSupportServiceAppAndPackageNameBean =
                BasicSupportServiceAppAndPackageNameBean().apply {
                    // appName here is a fixed literal, not a localized string resource as in the
                    // other rules.
                    appName = "相册"

                    // Falls back to the second package whenever the first is not installed, so the
                    // second is chosen even if neither app is present.
                    packageName =
                        if (AppInfoUtils.isAppInstalled("com.oneplus.gallery")) "com.oneplus.gallery" else "com.coloros.gallery3d"
                }
            basicJumpBean = BasicJumpBean().apply {
                data1 = "action"
                data2 = "activity"
                jumpUrl = "android.intent.action.SEND"
            }
            basicMap = mapOf<String, String>()
            basicExt = ""
        })
        rule.basicContentList = contentList
        rule.serviceConditionBean = ServiceConditionBean().apply {
            // The gallery, note and shared rules share this service type, the P0 identify ext and
            // the same drag number literal. The rules with ids 20001 and 20002 use another service
            // type, an empty identify ext and another drag number.
            serviceConditionServiceType = "通用推荐服务"
            // This list always holds one entry with an empty type and value, never an empty list.
            serviceConditionServiceIdentifyBeanList =
                arrayListOf(ServiceConditionServiceIdentifyBean().apply {
                    serviceConditionServiceIdentifyType = ""
                    serviceConditionServiceIdentifyValue = ""
                })
            serviceConditionServiceIdentifyExt = "P0"
            // Drag types are a comma-separated list: the gallery rule accepts one type, the note
            // rule four, the shared and 20001 rules seven, and the 20002 rule three.
            serviceConditionDragType = "图片"
            serviceConditionDragNumber = "不涉及"
            serviceConditionExt = ""
        }
        rule.onlineStatus = "上线"
        return rule
    }

    /**
     * Builds the note rule (id 55). It uses the same SEND jump as the gallery rule, but its
     * appName is localized and it has a wider drag type list.
     */
    @JvmStatic
    fun createNoteRule(): DragAndDropRule {
        val rule = DragAndDropRule()
        rule.finalId = UUID.randomUUID().mostSignificantBits
        rule.id = 55
        rule.serviceName = App.context?.getString(StringIds.create_note)
        rule.serviceNameTranslated = App.context?.getString(StringIds.create_note)
        rule.manyApp = true
        val contentList = ArrayList<BasicContentBean>()
        contentList.add(BasicContentBean().apply {
            basicSupportServiceAppAndPackageNameBean =
                BasicSupportServiceAppAndPackageNameBean().apply {
                    appName = App.context?.getString(StringIds.create_note)
                    // Uses the same installed-package fallback as the gallery rule.
                    if (AppInfoUtils.isAppInstalled("com.oneplus.note"))
                        packageName = "com.oneplus.note"
                    else packageName = "com.coloros.note"

                }
            basicJumpBean = BasicJumpBean().apply {
                data1 = "action"
                data2 = "activity"
                jumpUrl = "android.intent.action.SEND"
            }
            basicMap = mapOf<String, String>()
            basicExt = ""
        })
        rule.basicContentList = contentList
        rule.serviceConditionBean = ServiceConditionBean().apply {
            serviceConditionServiceType = "通用推荐服务"
            serviceConditionServiceIdentifyBeanList =
                arrayListOf(ServiceConditionServiceIdentifyBean().apply {
                    serviceConditionServiceIdentifyType = ""
                    serviceConditionServiceIdentifyValue = ""
                })
            serviceConditionServiceIdentifyExt = "P0"
            serviceConditionDragType = "图片,文本,视频,文档"
            serviceConditionDragNumber = "不涉及"
            serviceConditionExt = ""
        }
        rule.onlineStatus = "上线"
        return rule
    }

    /**
     * Builds the shared rule (id 20004). The localized name is read once and reused for
     * serviceName, its translation and appName, so all three are null when App.context is null.
     */
    @JvmStatic
    fun createSharedRule(): DragAndDropRule {
        val rule = DragAndDropRule()
        val createName = App.context?.getString(StringIds.shared)
        rule.finalId = UUID.randomUUID().mostSignificantBits
        rule.id = 20004
        rule.serviceName = createName
        rule.serviceNameTranslated = createName
        // This is the only rule that sets manyApp to false.
        rule.manyApp = false
        val contentList = ArrayList<BasicContentBean>()
        contentList.add(BasicContentBean().apply {
            basicSupportServiceAppAndPackageNameBean =
                BasicSupportServiceAppAndPackageNameBean().apply {
                    appName = createName
                    // The package is fixed, with no installed-app check or fallback.
                    packageName = "com.android.intentresolver"
                }
            basicJumpBean = BasicJumpBean().apply {
                data1 = "action"
                data2 = "activity"
                jumpUrl = "android.intent.action.SEND"
            }
            // This is the only rule whose basicMap carries an entry, offline=true.
            basicMap = mapOf(Pair("offline", "true"))
            basicExt = ""
        })
        rule.basicContentList = contentList
        rule.serviceConditionBean = ServiceConditionBean().apply {
            serviceConditionServiceType = "通用推荐服务"
            serviceConditionServiceIdentifyBeanList =
                arrayListOf(ServiceConditionServiceIdentifyBean().apply {
                    serviceConditionServiceIdentifyType = ""
                    serviceConditionServiceIdentifyValue = ""
                })
            serviceConditionServiceIdentifyExt = "P0"
            serviceConditionDragType = "图片,文本,视频,音频,文档,压缩包,安装包"
            serviceConditionDragNumber = "不涉及"
            serviceConditionExt = ""
        }
        rule.onlineStatus = "上线"
        return rule
    }

    /**
     * Builds the rule with id 20001, which only createDefaultResponse adds. It jumps by class name
     * rather than by action.
     */
    @JvmStatic
    fun createTransferStationRule(): DragAndDropRule {
        val rule = DragAndDropRule()
        rule.finalId = UUID.randomUUID().mostSignificantBits
        rule.id = 20001
        rule.serviceName = App.context?.getString(StringIds.transfer_station)
        rule.serviceNameTranslated = App.context?.getString(StringIds.transfer_station)
        rule.manyApp = true
        val contentList = ArrayList<BasicContentBean>()
        contentList.add(BasicContentBean().apply {
            basicSupportServiceAppAndPackageNameBean =
                BasicSupportServiceAppAndPackageNameBean().apply {
                    appName = App.context?.getString(StringIds.transfer_station)
                    packageName = "com.coloros.smartsidebar"
                }
            basicJumpBean = BasicJumpBean().apply {
                // Here data1 is class instead of action, data2 is empty and jumpUrl holds a fully
                // qualified activity class name; basicMap repeats that name under the key class.
                data1 = "class"
                data2 = ""
                jumpUrl =
                    "com.oplus.smartsidebar.panelview.transferdock.view.TransferDockReceiveActivity"
            }
            basicMap = mapOf("class" to "com.oplus.smartsidebar.panelview.transferdock.view.TransferDockReceiveActivity")
            basicExt = ""
        })
        rule.basicContentList = contentList
        rule.serviceConditionBean = ServiceConditionBean().apply {
            serviceConditionServiceType = "固定推荐服务"
            serviceConditionServiceIdentifyBeanList =
                arrayListOf(ServiceConditionServiceIdentifyBean().apply {
                    serviceConditionServiceIdentifyType = ""
                    serviceConditionServiceIdentifyValue = ""
                })
            serviceConditionServiceIdentifyExt = ""
            serviceConditionDragType = "图片,文本,视频,音频,文档,压缩包,安装包"
            serviceConditionDragNumber = "多个"
            serviceConditionExt = ""
        }
        rule.onlineStatus = "上线"
        return rule
    }

    /**
     * Builds the rule with id 20002, which createDefaultResponse always includes and no other
     * response does. Its content names only a target package, and every jump field is empty.
     */
    @JvmStatic
    fun createAskXiaobuRule(): DragAndDropRule {
        val rule = DragAndDropRule()
        rule.finalId = UUID.randomUUID().mostSignificantBits
        rule.id = 20002
        rule.serviceName = App.context?.getString(StringIds.ask_xiaobu)
        rule.serviceNameTranslated = App.context?.getString(StringIds.ask_xiaobu)
        rule.manyApp = true
        val contentList = ArrayList<BasicContentBean>()
        contentList.add(BasicContentBean().apply {
            basicSupportServiceAppAndPackageNameBean =
                BasicSupportServiceAppAndPackageNameBean().apply {
                    appName = App.context?.getString(StringIds.ask_xiaobu)
                    packageName = "com.heytap.speechassist"
                }
            basicJumpBean = BasicJumpBean().apply {
                data1 = ""
                data2 = ""
                jumpUrl = ""
            }
            basicMap = mapOf<String, String>()
            basicExt = ""
        })
        rule.basicContentList = contentList
        rule.serviceConditionBean = ServiceConditionBean().apply {
            serviceConditionServiceType = "固定推荐服务"
            serviceConditionServiceIdentifyBeanList =
                arrayListOf(ServiceConditionServiceIdentifyBean().apply {
                    serviceConditionServiceIdentifyType = ""
                    serviceConditionServiceIdentifyValue = ""
                })
            serviceConditionServiceIdentifyExt = ""
            serviceConditionDragType = "图片,文本,文档"
            serviceConditionDragNumber = "多个"
            serviceConditionExt = ""
        }
        rule.onlineStatus = "上线"
        return rule
    }
}
