/*
 * Holds one group record as stored in the database: its push key, name, link and category. The
 * no-argument constructor lets the Firebase client create instances from snapshots, and the
 * getters supply the values that setValue writes.
 */
package com.valdatra.joinsocialgroup;

public class WhatsappModel {
    private String group_id;
    private String group_name;
    /**
     * The list screens open this link only when its scheme is http or https.
     */
    private String group_links;
    private String group_category;

    public WhatsappModel() {
    }
    public WhatsappModel(String group_id,String group_name, String group_links, String group_category) {
        this.group_id = group_id;
        this.group_name = group_name;
        this.group_links = group_links;
        this.group_category = group_category;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_links() {
        return group_links;
    }


    public String getGroup_category() {
        return group_category;
    }
}
