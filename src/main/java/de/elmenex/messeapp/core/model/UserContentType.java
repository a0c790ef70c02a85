package de.elmenex.messeapp.core.model;

/**
 * The names are stored in the database and used in titles such as "PERSON/42", so renaming a value
 * breaks entries that already exist.
 */
public enum UserContentType {
	/*
	Do *NOT* change case of enum value names, as they are saved in the database
	 */
	CATEGORY, PRODUCT, PERSON, TRADEMARK, NEWS_ITEM, EXHIBITOR, EVENT, EVENT_DATE, EDITION, ARTICLE, CUSTOM_ENTITY;
}
