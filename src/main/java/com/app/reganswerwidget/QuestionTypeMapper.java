/*
 * Maps registration question ids to a QuestionType, each type to a string key, and each key to the
 * Android string-array resource that lists its answer options. The mapping runs in a chain:
 * typeForId, then getOptionKey, then getOptionsForId. A single lazily created instance is shared.
 */
package com.app.reganswerwidget;

import android.content.Context;

import com.app.resources2.AppResources;

public class QuestionTypeMapper {
	
	/**
	 * Created on the first getInstance call, with no locking.
	 */
	private static QuestionTypeMapper instance;
	
	private QuestionTypeMapper() {
		
	}
	
	public static QuestionTypeMapper getInstance() {
		if (instance == null) {
			instance = new QuestionTypeMapper();
		}
		return instance;
	}
	
	/**
	 * Returns an empty string for types with no key, which are CONSTELLATION, NICKNAME and null.
	 */
	public String getOptionKey(QuestionType dataType) {
		String key = "";
		if (dataType == QuestionType.INCOME) {
			key = "income";
		} else if (dataType == QuestionType.INTEREST) {
			key = "interest";
		} else if (dataType == QuestionType.PERSONALITY) {
			key = "personalities";
		} else if (dataType == QuestionType.PERSONALITY_MAN) {
			key = "personalities_man";
		} else if (dataType == QuestionType.PERSONALITY_WOMAN) {
			key = "personalities_woman";
		} else if (dataType == QuestionType.OCCUPATION) {
			key = "occupation";
		} else if (dataType == QuestionType.EDUCATION) {
			key = "education";
		} else if (dataType == QuestionType.BLOOD_TYPE) {
			key = "blood_type";
		} else if (dataType == QuestionType.HOUSE) {
			key = "house";
		} else  if (dataType == QuestionType.CAR) {
			key = "car";
		} else if (dataType == QuestionType.MARRIAGE) {
			key = "marriage";
		} else if (dataType == QuestionType.WILL_CHILD) {
			key = "will_child";
		} else if (dataType == QuestionType.WILL_PREMARITAL_SEX) {
			key = "will_premarital_sex";
		} else if (dataType == QuestionType.CHARM_POSITION) {
			key = "charm_position";
		} else if (dataType == QuestionType.WILL_PARENT) {
			key = "will_parent";
		} else if (dataType == QuestionType.WILL_LONG_DISTANCE) {
			key = "will_long_distance";
		} else if (dataType == QuestionType.HEIGHT_MAN) {
			key = "height_man";
		} else if (dataType == QuestionType.WEIGHT_MAN) {
			key = "weight_man";
		} else if (dataType == QuestionType.HEIGHT_WOMAN) {
			key = "height_woman";
		} else if (dataType == QuestionType.WEIGHT_WOMAN) {
			key = "weight_woman";
		} else if (dataType == QuestionType.MALE_LOVE_TYPE) {
			// These keys differ from the enum names (love_type_man for MALE_LOVE_TYPE).
			// getOptionsForId matches these exact strings.
			key = "love_type_man";
		} else if (dataType == QuestionType.FEMAILE_LOVE_TYPE) {
			key = "love_type_woman";
		}
		return key;
	}
	
	/**
	 * Resolves through the key string rather than the type. Keys without a branch return null.
	 * That covers "personalities" (id 3) and the empty key for NICKNAME (id 21). Example: id 8
	 * gives CAR, then "car", then the CAR string array.
	 */
	public String[] getOptionsForId(int id, Context context) {
		String key = this.getOptionKey(this.typeForId(id));
		if (key.equals("income")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.INCOME);
		} else if (key.equals("interest")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.INTEREST);
		} else if (key.equals("occupation")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.OCCUPATION);
		} else if (key.equals("education")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.EDUCATION);
		} else if (key.equals("blood_type")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.BLOOD_TYPE);
		} else if (key.equals("house")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.HOUSE);
		} else  if (key.equals("car")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.CAR);
		} else if (key.equals("marriage")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.MARRIAGE);
		} else if (key.equals("will_child")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.WILL_CHILD);
		} else if (key.equals("will_premarital_sex")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.WILL_PREMARITAL_SEX);
		} else if (key.equals("charm_position")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.CHARM_POSITION);
		} else if (key.equals("will_parent")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.WILL_PARENT);
		} else if (key.equals("will_long_distance")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.WILL_LONG_DISTANCE);
		} else if (key.equals("height_man")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.HEIGHT_MAN);
		} else if (key.equals("height_woman")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.HEIGHT_WOMAN);
		} else if (key.equals("weight_man")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.WEIGHT_MAN);
		} else if (key.equals("weight_woman")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.WEIGHT_WOMAN);
		} else if (key.equals("love_type_man")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.LOVE_TYPE_MAN);
		} else if (key.equals("love_type_woman")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.LOVE_TYPE_WOMAN);
		} else if (key.equals("personalities_man")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.PERSONALITY_MAN);
		} else if (key.equals("personalities_woman")) {
			return context.getResources().getStringArray(AppResources.ProfileIds.PERSONALITY_WOMAN);
		}
		return null;
	}
	
	/**
	 * Ids 1 to 23 map to fixed types. No id maps to CONSTELLATION.
	 */
	public QuestionType typeForId(int id) {
		QuestionType types = null;
		if (types == null) {
			// The null check above always passes, so this switch runs on every call.
			switch (id) {
			case 1:
				types = QuestionType.INCOME;
				break;
			case 2:
				types = QuestionType.INTEREST;
				break;
			case 3:
				types = QuestionType.PERSONALITY;
				break;
			case 4:
				types = QuestionType.OCCUPATION;
				break;
			case 5:
				types = QuestionType.EDUCATION;
				break;
			case 6:
				types = QuestionType.BLOOD_TYPE;
				break;
			case 7:
				types = QuestionType.HOUSE;
				break;
			case 8:
				types = QuestionType.CAR;
				break;
			case 9:
				types = QuestionType.MARRIAGE;
				break;
			case 10:
				types = QuestionType.WILL_CHILD;
				break;
			case 11:
				types = QuestionType.WILL_PREMARITAL_SEX;
				break;
			case 12:
				types = QuestionType.CHARM_POSITION;
				break;
			case 13:
				types = QuestionType.WILL_PARENT;
				break;
			case 14:
				types = QuestionType.WILL_LONG_DISTANCE;
				break;
			case 15:
				types = QuestionType.HEIGHT_MAN;
				break;
			case 16:
				types = QuestionType.HEIGHT_WOMAN;
				break;
			case 17:
				types = QuestionType.WEIGHT_MAN;
				break;
			case 18:
				types = QuestionType.WEIGHT_WOMAN;
				break;
			case 19:
				types = QuestionType.MALE_LOVE_TYPE;
				break;
			case 20:
				types = QuestionType.FEMAILE_LOVE_TYPE;
				break;
			case 21:
				types = QuestionType.NICKNAME;
				break;
			case 22:
				types = QuestionType.PERSONALITY_MAN;
				break;
			case 23:
				types = QuestionType.PERSONALITY_WOMAN;
				break;
			// Any unknown id, including 0, negatives and ids above 23, falls back to INCOME. For
			// example, id 99 gets the income options.
			default:
				types = QuestionType.INCOME;
				break;
			}
		}
		return types;
	}
	
	/**
	 * Ids equal ordinal plus 1 only up to FEMAILE_LOVE_TYPE (id 20). CONSTELLATION has no id, so
	 * NICKNAME, PERSONALITY_MAN and PERSONALITY_WOMAN have ids equal to their ordinals (21, 22,
	 * 23). Ids must therefore go through typeForId, never through ordinal().
	 */
	public static enum QuestionType {
		/**
		 * 收入
		 */
		INCOME, 
		/**
		 * 兴趣爱好
		 */
		INTEREST,
		/**
		 * 性格特征
		 */
		PERSONALITY, 
		/**
		 * 职业
		 */
		OCCUPATION, 
		/**
		 * 教育程度
		 */
		EDUCATION, 
		/**
		 * 血型
		 */
		BLOOD_TYPE, 
		/**
		 * 房子
		 */
		HOUSE, 
		/**
		 * 车
		 */
		CAR,
		/**
		 * 婚姻
		 */
		MARRIAGE,
		/**
		 * 愿意要孩子
		 */
		WILL_CHILD,
		/**
		 * 婚前性行为
		 */
		WILL_PREMARITAL_SEX,
		/**
		 * 外表
		 */
		CHARM_POSITION,
		/**
		 * 住家父母
		 */
		WILL_PARENT,
		/**
		 * 异地恋
		 */
		WILL_LONG_DISTANCE,
		/**
		 * 男生身高
		 */
		HEIGHT_MAN,
		/**
		 * 女生身高
		 */
		HEIGHT_WOMAN,
		/**
		 * 男生体重
		 */
		WEIGHT_MAN,
		/**
		 * 女生体重
		 */
		WEIGHT_WOMAN,
		/**
		 * 男生找女生感兴趣类型
		 */
		MALE_LOVE_TYPE,
		/**
		 * 女生找男生感兴趣类型
		 */
		FEMAILE_LOVE_TYPE,
		/**
		 * 星座
		 */
		CONSTELLATION,
		/**
		 * 昵称
		 */
		NICKNAME,
		/**
		 * 男生性格特征
		 */
		PERSONALITY_MAN,
		/**
		 * 女生性格特征
		 */
		PERSONALITY_WOMAN
	};

}
