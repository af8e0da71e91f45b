package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.devicemanager.device.AccountLogoutRequest;
import com.hihonor.devicemanager.device.CharacteristicReadRequest;
import com.hihonor.devicemanager.device.CharacteristicWriteRequest;
import com.hihonor.devicemanager.device.DeviceControlRequest;
import com.hihonor.devicemanager.device.DeviceCreateRequest;
import com.hihonor.devicemanager.device.DeviceDeleteRequest;
import com.hihonor.devicemanager.device.DeviceNameUpdateRequest;
import com.hihonor.devicemanager.device.DeviceRefreshRequest;
import com.hihonor.devicemanager.device.DeviceUnwatchRequest;
import com.hihonor.devicemanager.device.DeviceUpdateRequest;
import com.hihonor.devicemanager.device.DeviceWakeUpRequest;
import com.hihonor.devicemanager.device.DeviceWatchRequest;
import com.hihonor.devicemanager.device.EventGetRequest;
import com.hihonor.devicemanager.device.PropertyGetRequest;
import com.hihonor.devicemanager.device.PropertySubRequest;
import com.hihonor.devicemanager.device.PropertyUnsubRequest;
import com.hihonor.devicemanager.device.ProxyRegisterRequest;
import com.hihonor.devicemanager.device.ReportSubDevTypeRequest;
import com.hihonor.devicemanager.device.VerifyDeviceRequest;
import com.hihonor.devicemanager.ota.OtaControlRequest;

/**
 * Binder interface; every call can throw RemoteException when the remote side fails. No method
 * returns a value, so a caller gets no result from the call itself. Register and unregister share
 * one request type, while watch and unwatch, and subscribe and unsubscribe, each take their own.
 */
public interface IDeviceManager extends IInterface {
    /**
     * 创建设备
     *
     * @param request 创建设备请求
     * @throws RemoteException RemoteException
     */
    void createDevice(DeviceCreateRequest request) throws RemoteException;

    /**
     * 代理注册设备
     *
     * @param request 代理注册请求
     * @throws RemoteException RemoteException
     */
    void proxyRegisterDevice(ProxyRegisterRequest request) throws RemoteException;

    /**
     * 取消代理注册
     *
     * @param request 代理注册请求
     * @throws RemoteException RemoteException
     */
    void proxyUnregisterDevice(ProxyRegisterRequest request) throws RemoteException;

    /**
     * 更新设备
     *
     * @param request 更新内容信息
     * @throws RemoteException RemoteException
     */
    void updateDevice(DeviceUpdateRequest request) throws RemoteException;

    /**
     * 上报子设备类型
     *
     * @param data 上报子设备类型请求
     * @throws RemoteException RemoteException
     */
    void reportSubDevType(ReportSubDevTypeRequest data) throws RemoteException;

    /**
     * 获取设备详情
     *
     * @param request 设备详情请求
     * @throws RemoteException RemoteException
     */
    void refreshDevice(DeviceRefreshRequest request) throws RemoteException;

    /**
     * 控制设备
     *
     * @param data 设备控制请求
     * @throws RemoteException RemoteException
     */
    void controlDevice(DeviceControlRequest data) throws RemoteException;

    /**
     * 读取 characteristic
     *
     * @param request 请求
     * @throws RemoteException RemoteException
     */
    void readCharacteristic(CharacteristicReadRequest request) throws RemoteException;

    /**
     * 写入 characteristic
     *
     * @param request 请求
     * @throws RemoteException RemoteException
     */
    void writeCharacteristic(CharacteristicWriteRequest request) throws RemoteException;

    /**
     * 验证设备
     *
     * @param request 验证设备请求
     * @throws RemoteException RemoteException
     */
    void verifyDevice(VerifyDeviceRequest request) throws RemoteException;

    /**
     * 设备唤醒
     *
     * @param request 请求
     * @throws RemoteException RemoteException
     */
    void wakeUpDevice(DeviceWakeUpRequest request) throws RemoteException;

    /**
     * 注册上下线监听
     *
     * @param request 上下线监听请求
     * @throws RemoteException RemoteException
     */
    void watchDevice(DeviceWatchRequest request) throws RemoteException;

    /**
     * 注销上下线监听
     *
     * @param request 上下线取消监听请求
     * @throws RemoteException RemoteException
     */
    void unwatchDevice(DeviceUnwatchRequest request) throws RemoteException;

    /**
     * 删除设备
     *
     * @param request 删除设备请求
     * @throws RemoteException RemoteException
     */
    void deleteDevice(DeviceDeleteRequest request) throws RemoteException;

    /**
     * 账号登出
     *
     * @param request 账号登出请求
     * @throws RemoteException RemoteException
     */
    void accountLogout(AccountLogoutRequest request) throws RemoteException;

    /**
     * 查询属性
     *
     * @param request 查询属性请求
     * @throws RemoteException RemoteException
     */
    void getProperties(PropertyGetRequest request) throws RemoteException;

    /**
     * 查询事件
     *
     * @param request 查询事件请求
     * @throws RemoteException RemoteException
     */
    void getEvents(EventGetRequest request) throws RemoteException;

    /**
     * 订阅属性上报
     *
     * @param request 订阅属性上报请求
     * @throws RemoteException RemoteException
     */
    void subscriblePropertyMsgHandle(PropertySubRequest request) throws RemoteException;

    /**
     * 取消订阅属性上报
     *
     * @param request 取消订阅属性上报请求
     * @throws RemoteException RemoteException
     */
    void unsubscriblePropertyMsgHandle(PropertyUnsubRequest request) throws RemoteException;

    /**
     * doOtaControl
     *
     * @param request OTA 控制请求
     * @throws RemoteException RemoteException
     */
    void doOtaControl(OtaControlRequest request) throws RemoteException;

    /**
     * setDeviceNickName
     *
     * @param request 更新设备昵称请求
     * @throws RemoteException RemoteException
     */
    void setDeviceNickName(DeviceNameUpdateRequest request) throws RemoteException;
}
