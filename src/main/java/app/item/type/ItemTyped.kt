package app.item.type

/**
 * Item类型的接口
 */
interface ItemTyped {
    /**
     * Adapter的Item类型
     */
    val itemType: Int
}
