/*
 * Enterprise group that Gson reads from JSON and Room stores in the externalGroup table.
 */
package app.model.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description 外部分组
 */

@Entity(tableName = "externalGroup")
class EnterpriseGroup : Serializable {
    /**
     * Room does not generate this id; it comes from the server data, so saving two groups with the
     * same id targets the same primary key.
     */
    @Expose
    @PrimaryKey(autoGenerate = false)
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    /**
     * Gson writes the first name and also accepts each alternate when reading, so the short key n
     * parses the same way as Name.
     */
    @Expose
    @SerializedName(value = "Name", alternate = ["name", "n"])
    var name: String? = null

    @Expose
    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId", "eid"])
    var enterpriseId: Long = 0

    @Expose
    @SerializedName(value = "ParentGroupId", alternate = ["parentGroupId", "pid"])
    var parentGroupId: Long = 0

    @Ignore
    private var isSelected = false

    @Expose
    @SerializedName(value = "Path", alternate = ["path", "p"])
    var path: String? = null
    override fun toString(): String {
        return "EnterpriseCustomerGroup(id=$id, name=$name, enterpriseId=$enterpriseId, parentGroupId=$parentGroupId)"
    }
}
