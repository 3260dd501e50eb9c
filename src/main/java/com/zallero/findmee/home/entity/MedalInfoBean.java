/*
 * Mirrors the medals answer as nested read-only holders. The top level keeps errno, content and a
 * DataBean, which pairs the owner's UserInfoBean with a list of MedalBean categories. Each
 * category holds text counts and a ListBean list of medals, and each medal lists the GiftBean
 * entries tied to it. No setters are declared, so outside code reads the parsed values through
 * getters only.
 */
package com.zallero.findmee.home.entity;

import java.util.List;

/**
 * A user's medal wall as the medals endpoint answers it: the owner and the medal categories,
 * each medal with the gifts that light it.
 */
public class MedalInfoBean {
    private int errno;
    private String content;
    /**
     * Only data has a getter; errno and content are held but no getter exposes them.
     */
    private DataBean data;

    /**
     * Returns the stored field directly. No field in these classes has an initializer, so any part
     * the answer lacked comes back null.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean user_info;
        private List<MedalBean> medal;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public List<MedalBean> getMedal() {
            return medal;
        }

        public static class UserInfoBean {
            private String user_id;
            private String nickname;
            /**
             * This count, like have_total, medal_total and have_num, is a String, so callers must
             * parse it before doing any arithmetic.
             */
            private String have_total_num;

            public String getUser_id() {
                return user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHave_total_num() {
                return have_total_num;
            }
        }

        public static class MedalBean {
            private String name;
            /**
             * have_total, medal_total and repeat line up with the have_total, medal_total and
             * isRepeat fields of a MedalInfoMultiBean row.
             */
            private String have_total;
            private String medal_total;
            private String repeat;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public String getHave_total() {
                return have_total;
            }

            public String getMedal_total() {
                return medal_total;
            }

            public String getRepeat() {
                return repeat;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String name;
                private String img_url;
                private String describe;
                /** 1 once the medal is lit. */
                private int status;
                /**
                 * The gifts tied to this medal. Each gift carries its own status, separate from
                 * the medal's status above.
                 */
                private List<GiftBean> gift;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getDescribe() {
                    return describe;
                }

                public int getStatus() {
                    return status;
                }

                public List<GiftBean> getGift() {
                    return gift;
                }

                public static class GiftBean {
                    private String id;
                    private String name;
                    private String price;
                    /**
                     * number and have_num are both text. The status field below, not any
                     * comparison here, gives the gift's state.
                     */
                    private String number;
                    /** Gifts of this kind the owner has received so far. */
                    private String have_num;
                    private String img_url_to_yes;
                    /** 1 once enough of this gift has been received. */
                    private int status;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public String getHave_num() {
                        return have_num;
                    }

                    public String getImg_url_to_yes() {
                        return img_url_to_yes;
                    }

                    public int getStatus() {
                        return status;
                    }
                }
            }
        }
    }
}
