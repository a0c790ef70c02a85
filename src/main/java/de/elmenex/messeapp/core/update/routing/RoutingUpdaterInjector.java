/*
 * Sets a RoutingUpdater's webservice field from outside, replacing whatever the constructor's
 * component injection assigned.
 */
package de.elmenex.messeapp.core.update.routing;

import de.elmenex.messeapp.core.update.json.JsonS3Webservice;

public final class RoutingUpdaterInjector {
  public static void injectWebservice(RoutingUpdater service, JsonS3Webservice dependency) {
    service.jsonS3Webservice = dependency;
  }
}
