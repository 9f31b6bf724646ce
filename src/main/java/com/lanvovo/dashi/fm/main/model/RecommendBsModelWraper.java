package com.lanvovo.dashi.fm.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The row of recommended broadcast stations (one page of them) on the FM home page.
 */
public class RecommendBsModelWraper {

    private ArrayList<RecommendBsModel> recommendBsModel;

    public RecommendBsModelWraper(ArrayList<RecommendBsModel> recommendBsModel) {
        this.recommendBsModel = recommendBsModel;
    }

    public ArrayList<RecommendBsModel> getRecommendBsModel() {
        return recommendBsModel;
    }

    public void setRecommendBsModel(ArrayList<RecommendBsModel> recommendBsModel) {
        this.recommendBsModel = recommendBsModel;
    }

    /** One recommended station (an album): type is the numeric FM type the program page takes. */
    public static class RecommendBsModel {
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;
        @SerializedName("name")
        private String name;
        @SerializedName("cover")
        private String backgroundImage;
        @SerializedName("play_total")
        private String playTotal;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getPlayTotal() {
            return playTotal;
        }
    }
}
