package de.elmenex.messeapp.core.injection.lists.lostfound;

/**
 * Builder type of the lost-and-found page. PageManager keeps a provider of it, which
 * InjectorFieldBinder can bind; no page of the app builds one.
 */
public class LostAndFoundPageItemBuilder {
}
