/*
 * Holds one ID card capture's per-side results: quality scores, duration, and the signed image,
 * photo and encrypted blobs, grouped by sideType. A capture starts with the quality JSON
 * constructor, which parses the side and the scores. applyImageResults then fills in the images,
 * photos and encrypted data that match that side. The two-argument constructor merges a front-only
 * instance and a back-only instance into one whose sideType becomes 0. Fields are package-private
 * and are read directly, for example by OcrHttpUtils.buildRequestBody, which sends the encrypted
 * blobs and encryptType.
 */
package com.sensetime.senseid.sdk.ocr.quality.id;

import android.text.TextUtils;
import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

final class IdCardData {
        /**
         * 证件面：-1 未赋值，0 正反两面，1 正面，2 背面
         */
        int sideType = -1;

        /**
         * Front fields are filled only while sideType is 1 or 0, and back fields only while it is
         * 2 or 0; the other side's fields stay null.
         */
        SignedObject frontImage;
        SignedObject backImage;
        SignedObject frontPhoto;
        SignedObject backPhoto;
        SignedObject frontEncrypted;
        SignedObject backEncrypted;

        QualityInfo frontQuality;
        QualityInfo backQuality;

        /**
         * One value is shared by both sides, so whichever side is applied last overwrites it.
         */
        int encryptType;

        /**
         * Each duration is set only for the side named in the quality JSON; the merge copies each
         * one from its own side.
         */
        int frontDuration; // 正面耗时
        int backDuration; // 背面耗时

        /**
         * 合并 IdCardData
         *
         * @param side1 表示IdCardData 正面或反面数据
         * @param side2 表示表示IdCardData 另一面的数据
         */
        IdCardData(IdCardData side1, IdCardData side2) {
            // Both inputs must be single-sided: 0 is rejected and equal sides are rejected. After
            // these checks the pair is either 1 and 2, or one side is -1 (unassigned) paired with
            // 1 or 2.
            if (side1 == null || side2 == null) {
                throw new IllegalArgumentException("Parameter can not be null!");
            }

            if (side1.sideType == 0 || side2.sideType == 0) {
                throw new IllegalArgumentException("unsupported IdCardSide!");
            } else if (side1.sideType == side2.sideType) {
                throw new IllegalArgumentException("IdCardQualityType must be different side!");
            }

            IdCardData front = null;
            IdCardData back = null;

            // Front and back are chosen by sideType whatever the argument order. A side of -1
            // matches neither, so (-1, 1) yields a front-only result with sideType 1.
            if (side1.sideType == 1) {
                front = side1;
            } else if (side2.sideType == 1) {
                front = side2;
            }
            if (side1.sideType == 2) {
                back = side1;
            } else if (side2.sideType == 2) {
                back = side2;
            }

            if (front != null) {
                this.frontImage = front.frontImage;
                this.frontPhoto = front.frontPhoto;
                this.frontEncrypted = front.frontEncrypted;
                this.frontQuality = front.frontQuality;
                this.frontDuration = front.frontDuration;
                this.encryptType = front.encryptType;
            }

            // When both sides exist, the back's encryptType is copied after the front's and so
            // overwrites it.
            if (back != null) {
                this.backImage = back.backImage;
                this.backPhoto = back.backPhoto;
                this.backEncrypted = back.backEncrypted;
                this.backQuality = back.backQuality;
                this.backDuration = back.backDuration;
                this.encryptType = back.encryptType;
            }

            // For example, a front from side2 and a back from side1 give sideType 0, which
            // applyImageResults treats as accepting entries for both sides.
            if (front != null && back != null) {
                this.sideType = 0;
            } else if (front != null) {
                this.sideType = 1;
            } else if (back != null) {
                this.sideType = 2;
            }
        }

        /**
         * 正面、反面评分信息
         *
         * @param qualityInfo 质量评估结果 JSON
         * @param duration    耗时
         */
        IdCardData(String qualityInfo, int duration) {

            // A null or empty string leaves sideType at -1 and stores no quality and no duration.
            // A read error reported as IOException is rethrown unchecked as
            // IllegalArgumentException.
            try {
                // 获取IdCardType, Quality String
                parseQualityJson(qualityInfo);

                // 计时
                if (sideType == 1) {
                    this.frontDuration = duration;
                } else if (sideType == 2) {
                    this.backDuration = duration;
                }
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }

        private void parseQualityJson(final String qualityInfo) throws IOException {

            if (TextUtils.isEmpty(qualityInfo)) {
                return;
            }
            final JsonReader reader = new JsonReader(new StringReader(qualityInfo));
            String name;

            // -1 marks a score missing from the JSON, while a score that is present but not
            // numeric becomes 0, so the two cases stay distinguishable.
            float incompleteQuality = -1;
            float highLightQuality = -1;
            float dimLightQuality = -1;
            float blurryQuality = -1;
            float occluded = -1;
            float normal = -1;
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    name = reader.nextName();
                    // Keys may come in any order and unknown keys are skipped; a key that appears
                    // twice keeps its later value.
                    switch (name) {
                        case "side":
                            // Values are read with nextString, which also returns the text form of
                            // a JSON number, so both "0.9" and 0.9 parse.
                            String side = reader.nextString();
                            // An empty side keeps the current sideType, while any value other than
                            // front or back resets it to -1.
                            if (TextUtils.isEmpty(side)) {
                                break;
                            }
                            if ("front".equals(side)) {
                                sideType = 1;
                            } else if ("back".equals(side)) {
                                sideType = 2;
                            } else {
                                sideType = -1;
                            }
                            break;
                        case "incomplete":
                            incompleteQuality = parseFloatOrZero(reader.nextString());
                            break;
                        case "high_light":
                            highLightQuality = parseFloatOrZero(reader.nextString());

                            break;
                        case "dim_light":
                            dimLightQuality = parseFloatOrZero(reader.nextString());

                            break;
                        case "blurry":
                            blurryQuality = parseFloatOrZero(reader.nextString());

                            break;
                        case "occluded":
                            occluded = parseFloatOrZero(reader.nextString());
                            break;
                        case "normal":
                            normal = parseFloatOrZero(reader.nextString());
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }

                // QualityInfo is built only after the whole object has been read, so "side" may
                // come after the scores; if side is missing or unknown, no quality is stored.
                if (sideType == 1) {
                    frontQuality = new QualityInfo(incompleteQuality, highLightQuality, dimLightQuality, blurryQuality, occluded, normal);
                } else if (sideType == 2) {
                    backQuality = new QualityInfo(incompleteQuality, highLightQuality, dimLightQuality, blurryQuality, occluded, normal);
                }

                reader.endObject();
            } finally {
                // The reader is closed even when parsing throws partway through.
                reader.close();
            }
        }

        /**
         * Float.valueOf accepts text such as "0.75" or "1e-2"; text it rejects, such as "abc",
         * gives 0.
         */
        private static float parseFloatOrZero(String str) {

            float result;
            try {
                result = Float.valueOf(str);
            } catch (NumberFormatException ne) {
                result = 0;
            }
            return result;
        }

        /**
         * 更新当前帧的证件图像以及证件照
         *
         * @param images      包含最新帧的证件图像
         * @param photos      包含最新帧的证件照
         * @param encryptions 包含最新帧的加密数据
         */
        final void applyImageResults(List<ImageResult> images, List<ImageResult> photos, List<ImageResult> encryptions) {
            // Entries are filtered by side. With sideType 1 only side-1 entries are taken, and
            // with 0 both sides are taken. With -1 an entry passes only if its own side is also
            // -1, and such an entry then matches neither assignment. When several entries share a
            // side, the last one in the list wins.
            if (images != null) {
                for (ImageResult imageResult : images) {
                    if (sideType != imageResult.getSideType() && sideType != 0) {
                        continue;
                    }

                    if (imageResult.getSideType() == 1) {
                        this.frontImage = imageResult.getImageInfo();
                    }
                    if (imageResult.getSideType() == 2) {
                        this.backImage = imageResult.getImageInfo();
                    }
                }
            }

            if (photos != null) {
                for (ImageResult photo : photos) {
                    if (sideType != photo.getSideType() && sideType != 0) {
                        continue;
                    }

                    if (photo.getSideType() == 1) {
                        this.frontPhoto = photo.getImageInfo();
                    }
                    if (photo.getSideType() == 2) {
                        this.backPhoto = photo.getImageInfo();
                    }
                }
            }

            // encryption
            if (encryptions != null) {
                for (ImageResult encryptData : encryptions) {
                    if (sideType != encryptData.getSideType() && sideType != 0) {
                        continue;
                    }

                    // encryptType follows the last encrypted entry that was accepted, whichever
                    // side it belongs to.
                    if (encryptData.getSideType() == 1) {
                        this.frontEncrypted = encryptData.getImageInfo();
                        this.encryptType = encryptData.getEncryptType();
                    }
                    if (encryptData.getSideType() == 2) {
                        this.backEncrypted = encryptData.getImageInfo();
                        this.encryptType = encryptData.getEncryptType();
                    }
                }
            }

        }
    }
