package dragdrop.dao

import com.oplus.zalviro.permanent.repository.database.DragAndDropRule

/** The drag-and-drop rules as the rules server sent them (table drag_and_drop_rule_info). */
interface ContentDao {
    fun insertAll(dragAndDropRuleList: List<DragAndDropRule>?)

    fun deleteAll()
}
