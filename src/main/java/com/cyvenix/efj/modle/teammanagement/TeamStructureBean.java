/*
 * Models a three-level team hierarchy sent with a message and success flag: one top agent, a list
 * of second-level agents under it, and a list of third-level agents under each of those. Every
 * level repeats the same code, name and grade strings. Only the first two levels carry a child
 * list, so the tree is fixed at three tiers. data is a single FirstLevelBean rather than a list,
 * so each response has exactly one root.
 */
package com.cyvenix.efj.modle.teammanagement;

import com.cyvenix.efj.modle.BaseBean;

import java.util.List;

/**
 * 团队架构：一级（部/区）、二级（组）、三级（组员）
 */
public class TeamStructureBean extends BaseBean {

    private String code;
    private String message;
    private boolean success;
    private FirstLevelBean data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public FirstLevelBean getData() {
        return data;
    }

    public static class FirstLevelBean {

        private String agentCode;
        private String agentName;
        private String agentGrade;//职级
        /**
         * Not initialized here, so it is null unless filled; callers should handle null as well as
         * an empty list.
         */
        private List<SecondLevelBean> secondLevelBeans;

        public String getAgentCode() {
            return agentCode;
        }

        public String getAgentName() {
            return agentName;
        }

        public String getAgentGrade() {
            return agentGrade;
        }

        public List<SecondLevelBean> getSecondLevelBeans() {
            return secondLevelBeans;
        }

        public static class SecondLevelBean {

            private String agentCode;
            private String agentName;
            private String agentGrade;
            /**
             * Same rule as the first level: null unless filled.
             */
            private List<ThirdLevelBean> thirdLevelBeans;

            public String getAgentCode() {
                return agentCode;
            }

            public String getAgentName() {
                return agentName;
            }

            public String getAgentGrade() {
                return agentGrade;
            }

            public List<ThirdLevelBean> getThirdLevelBeans() {
                return thirdLevelBeans;
            }

            /**
             * Leaf level: it has no child list, which caps the depth at three.
             */
            public static class ThirdLevelBean {

                private String agentCode;
                private String agentName;
                private String agentGrade;

                public String getAgentCode() {
                    return agentCode;
                }

                public String getAgentName() {
                    return agentName;
                }

                public String getAgentGrade() {
                    return agentGrade;
                }
            }
        }
    }
}
