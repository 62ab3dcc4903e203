// Stand-in for the uni-mp SDK: the settings it is initialized with.
package io.dcloud.feature.sdk

class MenuActionSheetItem(val title: String, val id: String)

class DCSDKInitConfig private constructor() {
    var isCapsule = false; private set
    var isEnableBackground = false; private set
    var menuDefFontSize: String? = null; private set
    var menuDefFontColor: String? = null; private set
    var menuDefFontWeight: String? = null; private set
    var menuActionSheetItems: List<MenuActionSheetItem> = emptyList(); private set

    class Builder {
        private val config = DCSDKInitConfig()
        fun setCapsule(capsule: Boolean) = apply { config.isCapsule = capsule }
        fun setEnableBackground(enable: Boolean) = apply { config.isEnableBackground = enable }
        fun setMenuDefFontSize(size: String) = apply { config.menuDefFontSize = size }
        fun setMenuDefFontColor(color: String) = apply { config.menuDefFontColor = color }
        fun setMenuDefFontWeight(weight: String) = apply { config.menuDefFontWeight = weight }
        fun setMenuActionSheetItems(items: List<MenuActionSheetItem>) = apply { config.menuActionSheetItems = items }
        fun build() = config
    }
}
