package com.pelnono.location.tdt

/**
 * The map-service tile layers: base maps (vector, image, terrain) and their annotation layers in
 * Chinese or English, each named by its service code.
 */
enum class TianDiTuLayerType(val code: String) {
    VECTOR("vec"),
    VECTOR_ANNOTATION_CN("cva"),
    VECTOR_ANNOTATION_EN("eva"),
    IMAGE("img"),
    IMAGE_ANNOTATION_CN("cia"),
    IMAGE_ANNOTATION_EN("eia"),
    TERRAIN("ter"),
    TERRAIN_ANNOTATION_CN("cta");

    /** The tile grid: CGCS2000 geographic (ID_2000) or web Mercator. */
    enum class SR(val code: String, val wkid: Int) {
        ID_2000("c", 4490),
        MERCATOR("w", 3857)
    }
}
