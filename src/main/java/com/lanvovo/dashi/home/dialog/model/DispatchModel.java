/*
 * Gson-mapped dispatch response holding a dispatcher_type string, a raw JSON data payload, guide
 * and code-user flags, and a code string. Public TYPE_ string constants are declared alongside.
 * getType and setType override ActionModel, so calls made through an ActionModel reference read
 * and write this class's own dispatcher_type field. The nested DataInfoModel, DataModel, ListBean,
 * ActionChild and DestBean classes describe a two-level title, desc and list structure. None of
 * their fields carry @Expose, unlike the top-level fields.
 */
package com.lanvovo.dashi.home.dialog.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

import java.io.Serializable;
import java.util.List;

public class DispatchModel extends ActionModel {
    public static final String TYPE_TAROT_FREE = "tarot_free";
    public static final String TYPE_TAROT_FAN_LI = "tarot_fanli";
    public static final String TYPE_COURSE = "course";
    public static final String TYPE_TAGS = "tags";
    public static final String TYPE_ACTIVITY = "activity";
    public static final String TYPE_TAROT = "tarot";
    public static final String TYPE_XI_FEN = "xifen";
    public static final String TYPE_CODE = "code_user";
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable as long as the class
     * changes stay compatible.
     */
    private static final long serialVersionUID = 890973405377361147L;
    @Expose
    @SerializedName("dispatcher_type")
    private String type;
    @Expose
    @SerializedName("data")
    private JsonElement data;
    @Expose
    @SerializedName("is_guide")
    private boolean isGuide;
    @Expose
    @SerializedName("is_code_user")
    private boolean isCode;
    @Expose
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * Returns the dispatcher_type value mapped into this class, not any state held by ActionModel.
     */
    @Override
    public String getType() {
        return type;
    }

    public boolean isCode() {
        return isCode;
    }

    public boolean isGuide() {
        return isGuide;
    }

    /**
     * This overload is picked by its boolean argument. setCode(true) sets the isCode flag, while
     * setCode("x") sets the code string, so the two overloads touch different fields.
     */
    public void setCode(boolean code) {
        isCode = code;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataInfoModel implements Serializable {

        private static final long serialVersionUID = -6156993087137427780L;
        private DataModel list;

        public DataModel getList() {
            return list;
        }

        public void setList(DataModel list) {
            this.list = list;
        }
    }

    /**
     * Holds a title, a desc and an array of ListBean entries. desc and title use their field names
     * as JSON keys.
     */
    public static class DataModel implements Serializable {

        private static final long serialVersionUID = 7671085168002563062L;
        private String desc;
        @SerializedName("list")
        private List<ListBean> list;
        private String title;

        public String getDesc() {
            return desc;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * One first-level entry: an image, an action string, a raw actioncontent payload of any
         * JSON shape, and a child holding the next level. child stays null when the key is absent.
         */
        public static class ListBean implements Serializable {

            private static final long serialVersionUID = 5614659776802410215L;
            @SerializedName("image")
            private String image;
            @SerializedName("action")
            private String action;
            @SerializedName("actioncontent")
            private JsonElement actioncontent;
            @SerializedName("child")
            private ActionChild child;

            public String getAction() {
                return action;
            }

            public JsonElement getActioncontent() {
                return actioncontent;
            }

            public ActionChild getChild() {
                return child;
            }

            public String getImage() {
                return image;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setActioncontent(JsonElement actioncontent) {
                this.actioncontent = actioncontent;
            }

            public void setChild(ActionChild child) {
                this.child = child;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * Has the same title, desc and list shape as DataModel, but its list holds DestBean
             * leaves.
             */
            public static class ActionChild implements Serializable {

                private static final long serialVersionUID = 9119427590654394060L;
                @SerializedName("desc")
                private String desc;
                @SerializedName("list")
                private List<DestBean> list;
                @SerializedName("title")
                private String title;

                public String getDesc() {
                    return desc;
                }

                public List<DestBean> getList() {
                    return list;
                }

                public String getTitle() {
                    return title;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setList(List<DestBean> list) {
                    this.list = list;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * A leaf entry with action, actioncontent and image but no child field, so the
                 * nesting ends here at two list levels.
                 */
                public static class DestBean implements Serializable {

                    private static final long serialVersionUID = -5132391553774178645L;
                    @SerializedName("action")
                    private String action;
                    @SerializedName("actioncontent")
                    private JsonElement actioncontent;
                    @SerializedName("image")
                    private String image;

                    public String getAction() {
                        return action;
                    }

                    public JsonElement getActioncontent() {
                        return actioncontent;
                    }

                    public String getImage() {
                        return image;
                    }

                    public void setAction(String action) {
                        this.action = action;
                    }

                    public void setActioncontent(JsonElement actioncontent) {
                        this.actioncontent = actioncontent;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }
                }
            }
        }
    }
}
