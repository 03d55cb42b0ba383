package com.melmevia.model;

import java.util.ArrayList;

public class HomeEntity {
    String respCode;
    IndexData index_data;

    public String getRespCode() {
        return respCode;
    }

    public IndexData getIndex_data() {
        return index_data;
    }

    public static class IndexData {
        ArrayList<HomeBannerEntity> flash;
        ArrayList<HuoDongEntity> huodong;
        ArrayList<HomePromptEntity> homePrompt;
        ArrayList<LotteryEntity> zuixin;
        ArrayList<RecommendedEntity> renqi;
        ArrayList<BaskSingleEntity> shaidan;
        String qq;
        String tell;

        public ArrayList<HomeBannerEntity> getFlash() {
            return flash;
        }

        public ArrayList<HuoDongEntity> getHuodong() {
            return huodong;
        }

        public ArrayList<HomePromptEntity> getHomePrompt() {
            return homePrompt;
        }

        public ArrayList<LotteryEntity> getZuixin() {
            return zuixin;
        }

        public ArrayList<RecommendedEntity> getRenqi() {
            return renqi;
        }

        public ArrayList<BaskSingleEntity> getShaidan() {
            return shaidan;
        }

        public String getQq() {
            return qq;
        }

        public String getTell() {
            return tell;
        }
    }
}
