/*
 * Adds a component name to the inherited trade name and model number, so a component can go
 * wherever a CDRH510K_Device is accepted.
 */
package gov.callatec.cdrh.apps.cdrh510k;

public class CDRH510K_DeviceComponent extends CDRH510K_Device {

  private String componentName;

  public CDRH510K_DeviceComponent() {
  }

  public void setComponentName(String aComponentName) {
    componentName = aComponentName;
  }

  public String getComponentName() {
    return componentName;
  }

}
