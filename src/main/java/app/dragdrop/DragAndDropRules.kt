/*
 * Builds fixed drag-and-drop rule payloads in memory. Each create*Rule method fills one
 * DragAndDropRule with a new random finalId, a fixed numeric id, a name looked up from string
 * resources, one target package with its jump fields, and one service condition. The
 * build*Response methods wrap a chosen set of these rules in a ResponseBean with code 0 and an
 * empty message, hash and request id. buildDefaultResponse gates one rule on two feature checks,
 * while the gallery and all-rules builders return an empty list when the stored service state is
 * 0. Nothing is cached, so every call builds new objects.
 */
package app.dragdrop

import app.resource.R
import app.util.AppInfoUtils
import app.util.FeatureUtils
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

object DragAndDropRules {
    
    /**
     * Returns one response whose rule list holds one or two rules. The transfer-station rule comes
     * first, and only when the device is supported and the feature is enabled; the
     * createAskXiaobuRule rule is added in every case. Unlike the two list builders, it does not
     * read the stored service state, so it always returns a response.
     */
    @JvmStatic
    fun buildDefaultResponse(): ResponseBean {
        val responseBean = ResponseBean()
        responseBean.apply {
            code = 0
            msg = ""
            data = DataBean().apply {
                dataList = mutableListOf<DragAndDropRule>().apply {
                    // Both checks run on every call, so a change to the feature state shows up in
                    // the next response.
                    if (FeatureUtils.isSupportedDevice(App.getContext()) &&
                        FeatureUtils.isFeatureEnabled(App.getContext())
                    ) add(createTransferStationRule())
                    add(createAskXiaobuRule())
                }
                hash = ""
            }
            clientReqId = ""
        }
        return responseBean
    }
    
    /**
     * Wraps only the gallery rule, and the returned list holds at most one response. With a
     * service state of 0 the list is empty; with any other value, for example 1 or -1, it holds
     * the single response.
     */
    @JvmStatic
    fun buildGalleryResponse(): List<ResponseBean> {
        val responseList = mutableListOf<ResponseBean>()

        val responseBean = ResponseBean()
        responseBean.apply {
            code = 0
            msg = ""
            data = DataBean().apply {
                dataList = mutableListOf<DragAndDropRule>().apply {
                    add(createGalleryRule())
                }
                hash = ""
            }
            clientReqId = ""
        }
        // The context is non-null-asserted here, so a null App context throws NullPointerException
        // instead of producing an empty list.
        if (SharedPrefsUtils.getServiceState(App.getContext()!!) != 0) {
            responseList.add(responseBean)
        }
        
        return responseList
    }
    
    /**
     * Uses the same service-state gating as buildGalleryResponse, but the single response carries
     * three rules in the order note, gallery, shared. Their ids are 55, 20003 and 20004, the same
     * values held in serviceIds.
     */
    @JvmStatic
    fun buildAllRulesResponse(): List<ResponseBean> {
        val responseList = mutableListOf<ResponseBean>()
        
        val responseBean = ResponseBean()
        responseBean.apply {
            code = 0
            msg = ""
            data = DataBean().apply {
                dataList = mutableListOf<DragAndDropRule>().apply {
                    // 创建笔记规则
                    add(createNoteRule())
                    // 创建相册规则
                    add(createGalleryRule())
                    // 创建sharedRule
                    add(createSharedRule())
                }
                hash = ""
            }
            clientReqId = ""
        }
        if (SharedPrefsUtils.getServiceState(App.getContext()!!) != 0) {
            responseList.add(responseBean)
        }
        return responseList
    }
    
    /**
     * Builds the rule with id 20003, which sends the dragged item to one fixed gallery package
     * through a SEND action. Its condition lists only the image type, and its drag number is a
     * fixed literal, not a count.
     */
    @JvmStatic
    fun createGalleryRule(): DragAndDropRule {
        return DragAndDropRule().apply {
            // finalId takes the high 64 bits of a random UUID, so two builds of the same rule
            // share id but differ in finalId.
            finalId = UUID.randomUUID().mostSignificantBits
            id = 20003
            // getString is reached through a safe call, so a null context leaves both name fields
            // null instead of throwing. Both fields receive the same resource string.
            serviceName = App.getContext()?.getString(R.string.create_gallery)
            serviceNameTranslated = App.getContext()?.getString(R.string.create_gallery)
            manyApp = true
            
            basicContentList = mutableListOf<BasicContentBean>().apply {
                add(BasicContentBean().apply {
                    basicSupportServiceAppAndPackageNameBean = 
                        BasicSupportServiceAppAndPackageNameBean().apply {
                        // Unlike the other rules, appName here is a literal rather than a string
                        // resource, so it does not follow the device locale.
                        appName = "相册"
                        packageName = "com.coloros.gallery3d"
                    }
                    // data1 and data2 hold the literals "action" and "activity", and jumpUrl holds
                    // the standard SEND intent action. The note and shared rules use the same
                    // three values.
                    basicJumpBean = BasicJumpBean().apply {
                        data1 = "action"
                        data2 = "activity"
                        jumpUrl = "android.intent.action.SEND"
                    }
                    basicMap = emptyMap()
                    basicExt = ""
                })
            }
            
            serviceConditionBean = ServiceConditionBean().apply {
                serviceConditionServiceType = "通用推荐服务"
                // The identify list holds a single entry whose type and value are both empty
                // strings, the same as in every other rule here.
                serviceConditionServiceIdentifyBeanList = mutableListOf<ServiceConditionServiceIdentifyBean>().apply {
                    add(ServiceConditionServiceIdentifyBean().apply {
                        serviceConditionServiceIdentifyType = ""
                        serviceConditionServiceIdentifyValue = ""
                    })
                }
                serviceConditionServiceIdentifyExt = "P0"
                // The accepted drag types are one comma-separated string, not a list. This rule
                // names a single type.
                serviceConditionDragType = "图片"
                serviceConditionDragNumber = "不涉及"
                serviceConditionExt = ""
            }
            
            onlineStatus = "上线"
        }
    }
    
    /**
     * Builds the rule with id 55 for a notes app. Its condition lists four comma-separated drag
     * types, compared with one for the gallery rule.
     */
    @JvmStatic
    fun createNoteRule(): DragAndDropRule {
        return DragAndDropRule().apply {
            finalId = UUID.randomUUID().mostSignificantBits
            id = 55
            serviceName = App.getContext()?.getString(R.string.create_note)
            serviceNameTranslated = App.getContext()?.getString(R.string.create_note)
            manyApp = true
            
            basicContentList = mutableListOf<BasicContentBean>().apply {
                add(BasicContentBean().apply {
                    basicSupportServiceAppAndPackageNameBean = 
                        BasicSupportServiceAppAndPackageNameBean().apply {
                        appName = App.getContext()?.getString(R.string.create_note)
                        // The package is chosen when the rule is built. If AppInfoUtils reports
                        // the first package as installed, that package is used; otherwise the
                        // second package is used without checking whether it is installed.
                        packageName = if (AppInfoUtils.isAppInstalled("com.oneplus.note")) {
                            "com.oneplus.note"
                        } else {
                            "com.coloros.note"
                        }
                    }
                    basicJumpBean = BasicJumpBean().apply {
                        data1 = "action"
                        data2 = "activity"
                        jumpUrl = "android.intent.action.SEND"
                    }
                    basicMap = emptyMap()
                    basicExt = ""
                })
            }
            
            serviceConditionBean = ServiceConditionBean().apply {
                serviceConditionServiceType = "通用推荐服务"
                serviceConditionServiceIdentifyBeanList = mutableListOf<ServiceConditionServiceIdentifyBean>().apply {
                    add(ServiceConditionServiceIdentifyBean().apply {
                        serviceConditionServiceIdentifyType = ""
                        serviceConditionServiceIdentifyValue = ""
                    })
                }
                serviceConditionServiceIdentifyExt = "P0"
                serviceConditionDragType = "图片,文本,视频,文档"

                serviceConditionDragNumber = "不涉及"
                serviceConditionExt = ""
            }
            
            onlineStatus = "上线"
        }
    }
    /**
     * The shared label is read once and reused for both service names and the app name. A null
     * context makes all three null.
     */
    @JvmStatic
    fun createSharedRule(): DragAndDropRule {
        val name = App.getContext()?.getString(R.string.shared)
        return DragAndDropRule().apply {
            finalId = UUID.randomUUID().mostSignificantBits
            id = 20004
            serviceName = name
            serviceNameTranslated = name
            // This is the only one of the five rules built here with manyApp set to false.
            manyApp = false
            
            basicContentList = mutableListOf<BasicContentBean>().apply {
                add(BasicContentBean().apply {
                    basicSupportServiceAppAndPackageNameBean = 
                        BasicSupportServiceAppAndPackageNameBean().apply {
                        appName = name
                        packageName = "com.android.intentresolver"
                    }
                    basicJumpBean = BasicJumpBean().apply {
                        data1 = "action"
                        data2 = "activity"
                        jumpUrl = "android.intent.action.SEND"
                    }
                    // This is the only rule whose basicMap carries the "offline" key. Its value is
                    // the string "true", not a boolean.
                    basicMap = mapOf("offline" to "true")
                    basicExt = ""
                })
            }
            
            serviceConditionBean = ServiceConditionBean().apply {
                serviceConditionServiceType = "通用推荐服务"
                serviceConditionServiceIdentifyBeanList = mutableListOf<ServiceConditionServiceIdentifyBean>().apply {
                    add(ServiceConditionServiceIdentifyBean().apply {
                        serviceConditionServiceIdentifyType = ""
                        serviceConditionServiceIdentifyValue = ""
                    })
                }
                serviceConditionServiceIdentifyExt = "P0"
                // This rule accepts the widest set of drag types, seven in all, the same list the
                // transfer-station rule uses.
                serviceConditionDragType = "图片,文本,视频,音频,文档,压缩包,安装包"

                serviceConditionDragNumber = "不涉及"
                serviceConditionExt = ""
            }
            
            onlineStatus = "上线"
        }
    }

    // Ids of the shared, note and gallery rules
    @JvmField
    val serviceIds = setOf(
        20004,55,20003
    )
    
    /**
     * Builds the rule with id 20001, which only buildDefaultResponse uses. The jump names an
     * activity class directly rather than an intent action, and basicMap repeats the same class
     * name under the key "class".
     */
    @JvmStatic
    fun createTransferStationRule(): DragAndDropRule {
        return DragAndDropRule().apply {
            finalId = UUID.randomUUID().mostSignificantBits
            id = 20001
            serviceName = App.getContext()?.getString(R.string.transfer_station)
            serviceNameTranslated = App.getContext()?.getString(R.string.transfer_station)
            manyApp = true
            
            basicContentList = mutableListOf<BasicContentBean>().apply {
                add(BasicContentBean().apply {
                    basicSupportServiceAppAndPackageNameBean = 
                        BasicSupportServiceAppAndPackageNameBean().apply {
                        appName = App.getContext()?.getString(R.string.transfer_station)
                        packageName = "com.coloros.smartsidebar"
                    }
                    basicJumpBean = BasicJumpBean().apply {
                        data1 = "class"
                        data2 = ""
                        jumpUrl = "com.oplus.smartsidebar.panelview.transferdock.view.TransferDockReceiveActivity"
                    }
                    basicMap = mapOf("class" to "com.oplus.smartsidebar.panelview.transferdock.view.TransferDockReceiveActivity")
                    basicExt = ""
                })
            }
            
            // Compared with the three SEND-based rules, this condition uses a different service
            // type string, an empty identify ext, and a drag number literal that differs from
            // theirs.
            serviceConditionBean = ServiceConditionBean().apply {
                serviceConditionServiceType = "固定推荐服务"
                serviceConditionServiceIdentifyBeanList = mutableListOf<ServiceConditionServiceIdentifyBean>().apply {
                    add(ServiceConditionServiceIdentifyBean().apply {
                        serviceConditionServiceIdentifyType = ""
                        serviceConditionServiceIdentifyValue = ""
                    })
                }
                serviceConditionServiceIdentifyExt = ""
                serviceConditionDragType = "图片,文本,视频,音频,文档,压缩包,安装包"
                serviceConditionDragNumber = "多个"
                serviceConditionExt = ""
            }
            
            onlineStatus = "上线"
        }
    }
    
    /**
     * Builds the rule with id 20002, which is not in serviceIds and is used only by
     * buildDefaultResponse.
     */
    @JvmStatic
    fun createAskXiaobuRule(): DragAndDropRule {
        return DragAndDropRule().apply {
            finalId = UUID.randomUUID().mostSignificantBits
            id = 20002
            serviceName = App.getContext()?.getString(R.string.ask_xiaobu)
            serviceNameTranslated = App.getContext()?.getString(R.string.ask_xiaobu)
            manyApp = true
            
            basicContentList = mutableListOf<BasicContentBean>().apply {
                add(BasicContentBean().apply {
                    basicSupportServiceAppAndPackageNameBean = 
                        BasicSupportServiceAppAndPackageNameBean().apply {
                        appName = App.getContext()?.getString(R.string.ask_xiaobu)
                        packageName = "com.heytap.speechassist"
                    }
                    // All three jump fields are empty strings, and basicMap is empty, so this rule
                    // specifies a target package but no jump target.
                    basicJumpBean = BasicJumpBean().apply {
                        data1 = ""
                        data2 = ""
                        jumpUrl = ""
                    }
                    basicMap = emptyMap()
                    basicExt = ""
                })
            }
            
            serviceConditionBean = ServiceConditionBean().apply {
                serviceConditionServiceType = "固定推荐服务"
                serviceConditionServiceIdentifyBeanList = mutableListOf<ServiceConditionServiceIdentifyBean>().apply {
                    add(ServiceConditionServiceIdentifyBean().apply {
                        serviceConditionServiceIdentifyType = ""
                        serviceConditionServiceIdentifyValue = ""
                    })
                }
                serviceConditionServiceIdentifyExt = ""
                // This rule accepts three drag types and shares its service type and drag number
                // literals with the transfer-station rule.
                serviceConditionDragType = "图片,文本,文档"
                serviceConditionDragNumber = "多个"
                serviceConditionExt = ""
            }
            
            onlineStatus = "上线"
        }
    }
}
