/*
 * Builds UpdateManager instances for Dagger from eight injected providers. The constructor and
 * create only store the providers, and each get() call builds a new UpdateManager through
 * newInstance. Seven of the dependencies are handed on as providers, so UpdateManager resolves
 * them itself when it needs them. Only the TopicManager is taken from its provider at get() time
 * and passed on as a ready instance.
 */
package de.elmenex.messeapp.core.update.flow;

import android.content.Context;

import dagger.internal.Factory;

import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.update.download.task.WebserviceDownloadTask;
import de.elmenex.messeapp.core.update.json.JsonS3Webservice;
import de.elmenex.messeapp.core.update.json.JsonWebservice;
import de.elmenex.messeapp.core.update.xml.XmlWebservice;

import io.realm.Realm;

import javax.inject.Provider;

public final class PageRuleFactory implements Factory<UpdateManager>
{
    private final Provider<Context> context;

    private final Provider<Realm> realm;

    private final Provider<TopicManager> appConfig;

    private final Provider<WebserviceDownloadTask> ruleSource;

    private final Provider<UpdateTransaction> ruleStore;

    private final Provider<JsonWebservice> jsonWebservice;

    private final Provider<JsonS3Webservice> jsonS3Webservice;

    private final Provider<XmlWebservice> xmlWebservice;

    public PageRuleFactory(Provider<Context> provider, Provider<Realm> provider2, Provider<TopicManager> provider3, Provider<WebserviceDownloadTask> provider4, Provider<UpdateTransaction> provider5, Provider<JsonWebservice> provider6, Provider<JsonS3Webservice> provider7, Provider<XmlWebservice> provider8)
    {
        this.context = provider;
        this.realm = provider2;
        this.appConfig = provider3;
        this.ruleSource = provider4;
        this.ruleStore = provider5;
        this.jsonWebservice = provider6;
        this.jsonS3Webservice = provider7;
        this.xmlWebservice = provider8;
    }

    public static PageRuleFactory create(Provider<Context> provider, Provider<Realm> provider2, Provider<TopicManager> provider3, Provider<WebserviceDownloadTask> provider4, Provider<UpdateTransaction> provider5, Provider<JsonWebservice> provider6, Provider<JsonS3Webservice> provider7, Provider<XmlWebservice> provider8)
    {
        return new PageRuleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Static route that builds the manager directly. It takes the TopicManager as an object, so a
     * caller outside the factory must resolve it first.
     */
    public static UpdateManager newInstance(Provider<Context> paramProvider, Provider<Realm> paramProvider2, TopicManager paramTopicManager, Provider<WebserviceDownloadTask> paramProvider3, Provider<UpdateTransaction> paramProvider4, Provider<JsonWebservice> paramProvider5, Provider<JsonS3Webservice> paramProvider6, Provider<XmlWebservice> paramProvider7)
    {
        return new UpdateManager(paramProvider, paramProvider2, paramTopicManager, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7);
    }

    @Override
    public UpdateManager get()
    {
        // appConfig.get() runs on every call, so each new manager gets whatever TopicManager its
        // provider returns at that moment. The other seven providers are passed through
        // unresolved.
        return newInstance(this.context, this.realm, this.appConfig.get(), this.ruleSource, this.ruleStore, this.jsonWebservice, this.jsonS3Webservice, this.xmlWebservice);
    }
}
