/*
 * Holds one column: a column_name plus a list of BlockBean entries, each with a name, an int
 * link_type, a thumbnail string and a value string. FindSection wraps single BlockBean entries for
 * a sectioned list.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class FindList {

    /**
     * Null until setBlock is called; getBlock returns this same list, so changes made by a caller
     * are shared with this object.
     */
    private List<BlockBean> block;
    private String column_name;

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public List<BlockBean> getBlock() {
        return block;
    }

    public void setBlock(List<BlockBean> block) {
        this.block = block;
    }

    /**
     * Static nested entry, so it can be built without a FindList; its Strings start null.
     */
    public static class BlockBean {

        private String block_name;
        /**
         * An int that reads 0 when unset, so 0 cannot be told apart from a missing link_type.
         */
        private int link_type;
        private String thumb_img;
        private String value;

        public String getBlock_name() {
            return block_name;
        }

        public void setBlock_name(String block_name) {
            this.block_name = block_name;
        }

        public int getLink_type() {
            return link_type;
        }

        public void setLink_type(int link_type) {
            this.link_type = link_type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }
    }
}
