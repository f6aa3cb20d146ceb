/*
 * Collects string constants describing a leaf element: its name and attribute names, the fixed
 * values some attributes take (the simple link type, md5 checksum, and the new, replace, append
 * and delete operations), and two output type codes.
 */
package gov.callatec.cdrh.framework.ibf.util;

/**
 * IBF_UtilCTD represents a static class with shared variables and methods.
 */
public class IBF_UtilCTD {

    /**
     * The private constructor means the class is used only through its static fields.
     */
    private IBF_UtilCTD() {
    }

    // Output Types
    public static final String OUTPUT_TYPE_INDEX = "0";
    public static final String OUTPUT_TYPE_RESOURCE = "1";

    // Node Elements
    public static final String NODE_LEAF = "leaf";
    public static final String NODE_LEAF_ATTR_ID = "ID";
    public static final String NODE_LEAF_ATTR_OP = "operation";
    /**
     * The xlink: prefix is part of each attribute name string here.
     */
    public static final String NODE_LEAF_ATTR_XLINK_HREF = "xlink:href";
    public static final String NODE_LEAF_ATTR_XLINK_TYPE = "xlink:type";
    public static final String NODE_LEAF_ATTR_CHK_TYPE = "checksum-type";
    public static final String NODE_LEAF_ATTR_CHK_SUM = "checksum";
    public static final String NODE_LEAF_ATTR_APP_VER = "application-version";
    public static final String NODE_LEAF_TITLE = "title";

    // Constant Type Values
    public static final String TYPE_XLINK_SIMPLE = "simple";
    public static final String TYPE_CHECKSUM_MD5 = "md5";
    public static final String TYPE_OPERATION_NEW = "new";
    public static final String TYPE_OPERATION_REPLACE = "replace";
    public static final String TYPE_OPERATION_APPEND = "append";
    public static final String TYPE_OPERATION_DELETE = "delete";

}
