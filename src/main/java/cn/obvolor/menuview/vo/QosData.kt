package cn.obvolor.menuview.vo

/**
 * Only itemViewType is required; every other field defaults to empty or false, so each row kind
 * fills just its own fields. QosDataModel passes null for the texts a row kind does not use.
 */
data class QosData(
    val itemViewType: Int,
    var basicItemName: String? = "",
    var basicItemValue: String? = "",
    var titleItemName: String? = "",
    var titleArrowType: String? = "",
    var titleItemRate: String? = "",
    var tableItemFirst: String? = "",
    var tableItemSecond: String? = "",
    var tableItemThird: String? = "",
    var tableItemFourth: String? = "",
    var tableItemFifth: String? = "",
    var tableItemBottomName: String? = "",
    var needHighlight: Boolean = false,
    var tableItemBottomValue: String? = "",
    var detailsKey: String? = "",
    var isDetailTitleItem: Boolean = false,
    var isLastDetailsItem: Boolean = false,
    var detailsValue: String? = ""
)
