/*
 * Callback that receives two Person lists when the watched data changes.
 */
package cn.obvolor.redmeeting.data;

import cn.obvolor.menuview.vo.Person;

import java.util.List;

public interface DataChangedListener
{
    public void onDataChanged(List<Person> data,List<Person> datas);

}
